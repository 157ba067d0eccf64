/*
 * Connects the add-device screen to app navigation: each callback logs a Crashlytics breadcrumb,
 * then either leaves the screen or starts another flow fetched from Koin at call time. The results
 * of those flows are converted into the add-device feature's own types before the caller's
 * callback receives them. onBack pops the navigator and closes the injected scope, and the popped
 * flag keeps this to one run per instance.
 */
package com.renvozo.rms.composition.navigation.flow.device.add

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.features.add_device.AddDeviceDelegate
import com.renvozo.features.add_device.ScannedDevice
import com.renvozo.features.add_device.SelectedCompany
import com.renvozo.features.filtersnew.shared.model.FilterModel
import com.renvozo.rms.composition.features.filter.InitialFilterValue
import com.renvozo.rms.composition.features.filter.RMSFilters
import com.renvozo.rms.composition.features.filter.company.company
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.flow.device.scan_qr.ScanDeviceQRFlow
import com.renvozo.rms.composition.navigation.flow.filter.SelectionFlow
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.scope.Scope

class DefaultAddDeviceDelegate(
    private val crashlytics: Crashlytics,
    private val scope: Scope,
    private val navigator: Navigator
) : AddDeviceDelegate, KoinComponent {
    /**
     * Set by the first onBack, so later calls neither pop a second screen nor close the scope
     * again.
     */
    private var popped = false

    override fun onBack() {
        if (popped) return
        popped = true

        crashlytics.log("AddDeviceFlow: addDeviceDelegate: onBack")
        navigator.pop()
        scope.close()
    }

    override fun onSelectCompany(
        current: SelectedCompany?,
        onSelected: (SelectedCompany) -> Unit
    ) {
        crashlytics.log("AddDeviceFlow: addDeviceDelegate: onSelectCompany")
        val model = RMSFilters.company(
            selectionType = FilterModel.SelectionType.SINGLE,
            initialValues = buildList {
                // With a null current company the list stays empty and nothing is preselected;
                // otherwise the current company is seeded as already selected.
                current?.let {
                    add(
                        InitialFilterValue(
                            id = it.id.toString(),
                            name = it.name,
                            selected = true
                        )
                    )
                }
            }
        )

        get<SelectionFlow>().start(model) {
            // Only the first selected entry is used, which fits SINGLE selection; if nothing is
            // selected when the flow applies, onSelected is never called.
            model.selected.value.firstOrNull()?.let {
                crashlytics.log("AddDeviceFlow: addDeviceDelegate: onSelectCompany: onApplied (id = ${it.id})")
                onSelected(
                    SelectedCompany(
                        id = it.id.toInt(),
                        name = it.name.ifEmpty { "#${it.id}" }
                    )
                )
            }
        }
    }

    override fun onScanDeviceQR(onSubmit: (List<ScannedDevice>) -> Unit) {
        crashlytics.log("AddDeviceFlow: addDeviceDelegate: onScanDeviceQR")
        get<ScanDeviceQRFlow>().start { devices ->
            crashlytics.log("AddDeviceFlow: addDeviceDelegate: onScanDeviceQR: onSubmit (${devices.size} devices)")
            // Copies each scanned result field by field into the feature's ScannedDevice; an empty
            // scan yields an empty list.
            onSubmit(devices.map {
                ScannedDevice(
                    serial = it.serial,
                    mac = it.mac,
                    imei = it.imei,
                    username = it.username,
                    password = it.password
                )
            })
        }
    }

    override fun onAddDeviceStatus(statusChannel: String, onSuccessfullyAdded: () -> Unit) {
        crashlytics.log("AddDeviceFlow: addDeviceDelegate: onAddDeviceStatus")
        // The raw channel string is wrapped in AddDeviceStatusChannel, and success is logged
        // before the caller's callback runs.
        get<AddDeviceStatusFlow>().start(
            statusChannel = AddDeviceStatusChannel(statusChannel),
            onSuccessfullyAdded = {
                crashlytics.log("AddDeviceFlow: addDeviceDelegate: onSuccessfullyAdded")
                onSuccessfullyAdded()
            }
        )
    }
}
