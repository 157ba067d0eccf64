/*
 * Connects the add-VPN-device screen to shared navigation: choosing a device or a hub client opens
 * a single-choice selection flow, and going back pops the screen and closes its Koin scope. Both
 * pickers seed the filter with the currently chosen client and start SelectionFlow. When the
 * selection is applied, they turn the first selected value back into a SelectedClient for the
 * caller's callback. The scope supplies the device-loading use case and is closed only by onBack.
 */
package com.renvozo.rms.composition.navigation.flow.hub.add_vpn_device

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.features.addvpndevice.AddVPNDeviceDelegate
import com.renvozo.features.addvpndevice.SelectedClient
import com.renvozo.features.filtersnew.shared.model.FilterModel
import com.renvozo.rms.composition.features.filter.InitialFilterValue
import com.renvozo.rms.composition.features.filter.RMSFilters
import com.renvozo.rms.composition.features.filter.device.device
import com.renvozo.rms.composition.features.filter.usecase.vpn.GetDevicesForAddVPNDevice
import com.renvozo.rms.composition.features.filter.vpn.vpnHubClient
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.flow.filter.SelectionFlow

import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.scope.Scope

class DefaultAddVPNDeviceDelegate(
    private val scope: Scope,
    private val navigator: Navigator,
    private val crashlytics: Crashlytics,
) : AddVPNDeviceDelegate, KoinComponent {

    /**
     * Set on the first onBack, so repeated back events pop the navigator and close the scope only
     * once.
     */
    private var popped = false

    override fun onBack() {
        if (popped) return
        popped = true
        crashlytics.log("AddVPNDeviceFlow: addVPNDeviceDelegate: onBack")
        navigator.pop()
        scope.close()
    }

    override fun onSelectDevice(current: SelectedClient?, onApplied: (SelectedClient) -> Unit) {
        crashlytics.log("AddVPNDeviceFlow: addVPNDeviceDelegate: onSelectDevice")
        // Single selection, so at most one device comes back; devices load through the use case in
        // this flow's scope, while SelectionFlow below comes from the Koin container.
        val filter = RMSFilters.device(
            FilterModel.SelectionType.SINGLE,
            buildList {
                // With a current client, the picker opens with that entry pre-selected; with null
                // it opens with nothing chosen.
                current?.let {
                    add(
                        InitialFilterValue(
                            id = it.id.toString(),
                            objectId = it.objectId.toString(),
                            name = it.name,
                            selected = true
                        )
                    )
                }
            },
            scope.get<GetDevicesForAddVPNDevice>()
        )
        get<SelectionFlow>().start(filter) {
            // Runs when the selection is applied; if nothing is selected, onApplied is not called.
            // A nameless entry with id "42" is returned named "#42".
            filter.selected.value.firstOrNull()?.let {
                crashlytics.log("AddVPNDeviceFlow: addVPNDeviceDelegate: onSelectDevice: onApplied callback (id = ${it.id})")
                onApplied(
                    SelectedClient(
                        id = it.id.toInt(),
                        objectId = it.objectId.toInt(),
                        name = it.name.ifEmpty { "#${it.id}" }
                    )
                )
            }
        }
    }

    override fun onSelectClient(hubId: Int, current: SelectedClient?, onApplied: (SelectedClient) -> Unit) {
        crashlytics.log("AddVPNDeviceFlow: addVPNDeviceDelegate: onSelectClient")
        // Lists the clients of the given hub; unlike in the device picker, the initial value and
        // the result carry no objectId.
        val filter = RMSFilters.vpnHubClient(
            hubId = hubId,
            selectionType = FilterModel.SelectionType.SINGLE,
            initialValues = buildList {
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
        // Same apply handling as the device picker, including the "#id" name fallback.
        get<SelectionFlow>().start(filter) {
            filter.selected.value.firstOrNull()?.let {
                crashlytics.log("AddVPNDeviceFlow: addVPNDeviceDelegate: onSelectClient: onApplied callback (id = ${it.id})")
                onApplied(
                    SelectedClient(
                        id = it.id.toInt(),
                        name = it.name.ifEmpty { "#${it.id}" }
                    )
                )
            }
        }
    }
}
