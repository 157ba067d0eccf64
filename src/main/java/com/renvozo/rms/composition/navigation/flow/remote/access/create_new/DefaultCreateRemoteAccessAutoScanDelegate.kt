/*
 * Single-device counterpart of the manual delegate: onSelectDevice opens a SelectionFlow with a
 * device filter in SINGLE selection mode, preselecting the current device when there is one. On
 * apply, it converts the first selected value back to a SelectedRemoteAccessDevice and passes it
 * to onApplied.
 */
package com.renvozo.rms.composition.navigation.flow.remote.access.create_new

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.features.filtersnew.shared.FilterValue
import com.renvozo.features.filtersnew.shared.model.FilterModel
import com.renvozo.features.remote.access.create_or_update.SelectedRemoteAccessDevice
import com.renvozo.features.remote.access.create_or_update.auto_scan.CreateRemoteAccessAutoScanViewModel
import com.renvozo.rms.composition.features.filter.InitialFilterValue
import com.renvozo.rms.composition.features.filter.RMSFilters
import com.renvozo.rms.composition.features.filter.device.FetchedDeviceFilterValue
import com.renvozo.rms.composition.features.filter.device.device
import com.renvozo.rms.composition.navigation.flow.filter.SelectionFlow
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

internal class DefaultCreateRemoteAccessAutoScanDelegate(
    private val crashlytics: Crashlytics,
) : CreateRemoteAccessAutoScanViewModel.Delegate, KoinComponent {

    override fun onSelectDevice(
        current: SelectedRemoteAccessDevice?,
        onApplied: (SelectedRemoteAccessDevice) -> Unit,
    ) {
        crashlytics.log("DefaultCreateRemoteAccessAutoScanDelegate: onSelectDevice")
        // listOfNotNull gives an empty initial list when current is null, so nothing is
        // preselected. Otherwise the one device is marked selected with its id as a string, for
        // example 7 becomes "7".
        val selected = RMSFilters.device(
            selectionType = FilterModel.SelectionType.SINGLE,
            initialValues = listOfNotNull(
                current?.let { device ->
                    InitialFilterValue(
                        id = device.id.toString(),
                        name = device.name,
                        description = device.description,
                        selected = true,
                    )
                }
            ),
            mapper = { device: FetchedDeviceFilterValue ->
                // Blank device names are shown as a dash
                FilterValue(
                    id = device.id,
                    parent = device.parent,
                    _name = device.name.ifBlank { "-" },
                    _description = device.model + "/" + device.serial,
                )
            },
        )
        get<SelectionFlow>().start(selected) {
            // first() throws if nothing is selected. With SINGLE selection only one value is
            // expected, and any further values would be ignored.
            val device = selected.selected.value.first()
            // The id goes back through toInt, so "7" returns to 7, and a null description becomes
            // an empty string.
            onApplied(
                SelectedRemoteAccessDevice(
                    id = device.id.toInt(),
                    name = device.name,
                    description = device.description.orEmpty(),
                )
            )
        }
    }
}
