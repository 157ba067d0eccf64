/*
 * Turns each action on the device list into a logged navigation step: adding a device, opening
 * details, editing filters, opening the drawer or confirming removal. Every handler first logs a
 * message to Crashlytics, prefixed with the issuer. The add, details and filters flows are fetched
 * from Koin with get. The details and filters flows have their scope linked to this delegate's
 * scope before they start. The callbacks passed in are handed to those flows, so they run only
 * when a flow reports back.
 */
package com.renvozo.rms.composition.navigation.flow.device.list

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.features.devices.Device
import com.renvozo.features.devices.DevicesDelegate
import com.renvozo.features.filtersnew.shared.observable.FilterStoreObservableCache
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.flow.confirm_deletion.ConfirmItemsDeletionFlow
import com.renvozo.rms.composition.navigation.flow.device.add.AddDeviceFlow
import com.renvozo.rms.composition.navigation.flow.device.details.DeviceDetailsFlow
import com.renvozo.rms.composition.navigation.flow.filter.FiltersFlow
import com.renvozo.rms.composition.navigation.flow.filter.FiltersTitle
import com.renvozo.rms.composition.navigation.screens.device.details.DeviceInfo
import com.renvozo.rms.composition.presentation.ConfirmItemsDeletionViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.scope.Scope

class DefaultDevicesDelegate(
    private val issuer: String,
    private val crashlytics: Crashlytics,
    private val scope: Scope,
    private val navigator: Navigator,
    private val filterStoreObservableCache: FilterStoreObservableCache
) : DevicesDelegate, KoinComponent {

    override fun onAddNewDevice(onDeviceAdded: () -> Unit) {
        crashlytics.log("$issuer: devicesDelegate: onAddNewDevice")
        get<AddDeviceFlow>()
            .start {
                // This log entry comes before the caller's callback, so it is recorded even if the
                // callback throws.
                crashlytics.log("$issuer: devicesDelegate: onAddNewDevice: onDeviceAdded callback")
                onDeviceAdded()
            }
    }

    override fun onDetails(device: Device, onDeleted: (deviceId: String) -> Unit) {
        crashlytics.log("$issuer: devicesDelegate: onDetails (deviceId: ${device.id})")
        // Linking the flow's scope to this delegate's scope lets Koin resolve, from the flow,
        // definitions that live in this delegate's scope.
        get<DeviceDetailsFlow>()
            .apply { scope.linkTo(this@DefaultDevicesDelegate.scope) }
            .start(
                deviceInfo = DeviceInfo(deviceId = device.id, deviceName = device.name.toUI()),
                onDeleted = onDeleted
            )
    }

    override fun onFilter() {
        crashlytics.log("$issuer: devicesDelegate: onFilter")
        // Passing the delegate's cache as cacheOverride makes the filter screen work on this
        // list's filter store.
        get<FiltersFlow>()
            .apply { scope.linkTo(this@DefaultDevicesDelegate.scope) }
            .start(
                cacheOverride = filterStoreObservableCache,
                title = FiltersTitle("Device filters")
            )
    }

    override fun onOpenDrawer() {
        crashlytics.log("$issuer: devicesDelegate: onOpenDrawer")
        navigator.openDrawer()
    }

    /**
     * onConfirm gets back the original Device objects whose ids match the confirmed items, in
     * selection order. For example, if A, B and C are selected and A and C are confirmed, it
     * receives [A, C].
     */
    override fun onRemoveSelected(selectedDevices: List<Device>, onConfirm: (List<Device>) -> Unit) {
        crashlytics.log("$issuer: devicesDelegate: onRemoveSelected")
        // Unlike the other flows, this one is built directly rather than fetched from Koin.
        ConfirmItemsDeletionFlow(
            navigator = navigator,
            crashlytics = crashlytics
        ).start(
            ConfirmItemsDeletionViewModel.Configuration(
                title = "Remove selected device(s)?",
                items = selectedDevices.map {
                    // The selected flag copies isSelected.value at the moment the dialog opens.
                    ConfirmItemsDeletionViewModel.Item(
                        id = it.id,
                        name = it.name.toUI(),
                        description = it.model,
                        selected = it.isSelected.value
                    )
                },
                onConfirmed = { items ->
                    onConfirm(selectedDevices.filter { items.any { item -> item.id == it.id } })
                }
            )
        )
    }
}
