/*
 * Lets the manual create-or-update remote access screen pick devices through the shared selection
 * flow. onSelectDevices turns the current devices into preselected filter entries and builds a
 * device filter whose fetched entries use model/serial as their description. It then starts a
 * SelectionFlow resolved from Koin, and on apply maps the filter's selected values back to
 * SelectedRemoteAccessDevice and hands them to onApplied.
 */
package com.renvozo.rms.composition.navigation.flow.remote.access.create_new

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.features.filtersnew.shared.FilterValue
import com.renvozo.features.remote.access.create_or_update.SelectedRemoteAccessDevice
import com.renvozo.features.remote.access.create_or_update.manual.CreateOrUpdateRemoteAccessManualViewModel
import com.renvozo.rms.composition.features.filter.InitialFilterValue
import com.renvozo.rms.composition.features.filter.RMSFilters
import com.renvozo.rms.composition.features.filter.device.FetchedDeviceFilterValue
import com.renvozo.rms.composition.features.filter.device.device
import com.renvozo.rms.composition.navigation.flow.filter.SelectionFlow
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

internal class DefaultCreateOrUpdateRemoteAccessManualDelegate(
    private val crashlytics: Crashlytics,
) : CreateOrUpdateRemoteAccessManualViewModel.Delegate, KoinComponent {

    override fun onSelectDevices(
        current: List<SelectedRemoteAccessDevice>,
        onApplied: (List<SelectedRemoteAccessDevice>) -> Unit,
    ) {
        crashlytics.log("DefaultCreateOrUpdateRemoteAccessManualDelegate: onSelectDevices")
        // Device ids travel through the filter as strings, so an id of 42 is stored as "42" here
        // and parsed back with toInt on apply.
        val selected = RMSFilters.device(
            initialValues = current.map { device ->
                InitialFilterValue(
                    id = device.id.toString(),
                    name = device.name,
                    description = device.description,
                    selected = true,
                )
            },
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
        // The lambda reads selected rather than current, so the same filter instance passed to
        // start must be the one it reads from.
        get<SelectionFlow>().start(selected) {
            // The result comes from the filter's selection at apply time, not from current. A null
            // description becomes an empty string, and toInt throws if an id is not a decimal
            // integer.
            onApplied(
                selected.selected.value.map { device ->
                    SelectedRemoteAccessDevice(
                        id = device.id.toInt(),
                        name = device.name,
                        description = device.description.orEmpty(),
                    )
                }
            )
        }
    }
}
