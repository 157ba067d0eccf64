/*
 * Turns actions on the hub clients screen into navigation. Each ClientsViewModel.Delegate callback
 * first writes a Crashlytics breadcrumb. It then pushes a modal onto the navigator, starts a flow
 * resolved from Koin, or opens a URL. onClientActions builds an anonymous HubClientActionsDelegate
 * that captures the client and the view model's callbacks. Each choice in the actions modal then
 * either leads to a further flow or modal, or goes straight back to one of those callbacks.
 */
package com.renvozo.rms.composition.navigation.flow.hub.details.delegate

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.features.filtersnew.shared.observable.FilterStoreObservableCache
import com.renvozo.features.sethubclientstaticip.HubClientConfiguration
import com.renvozo.features.vpnhubs.details.clients.ClientsViewModel
import com.renvozo.features.vpnhubs.details.clients.VPNClient
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.core.Uri
import com.renvozo.rms.composition.navigation.delegate.ModalDelegate
import com.renvozo.rms.composition.navigation.flow.device.details.DeviceDetailsFlow
import com.renvozo.rms.composition.navigation.flow.filter.FiltersFlow
import com.renvozo.rms.composition.navigation.flow.filter.FiltersTitle
import com.renvozo.rms.composition.navigation.flow.hub.client.add.AddHubClientFlow
import com.renvozo.rms.composition.navigation.flow.hub.client.set_static_ip.SetHubClientStaticIPFlow
import com.renvozo.rms.composition.navigation.modals.hub.client.actions.Configuration
import com.renvozo.rms.composition.navigation.modals.hub.client.actions.HubClientActionsDelegate
import com.renvozo.rms.composition.navigation.modals.hub.client.actions.HubClientActionsModal
import com.renvozo.rms.composition.navigation.modals.hub.client.actions.HubClientActionsModalFactory
import com.renvozo.rms.composition.navigation.modals.hub.client.update_vpn_device.UpdateVPNDeviceFactory
import com.renvozo.rms.composition.navigation.modals.hub.client.update_vpn_device.UpdateVPNDeviceModal
import com.renvozo.rms.composition.navigation.screens.device.details.DeviceInfo
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.scope.Scope

/**
 * The hub's Koin scope is used here only to link the device details flow to it. Flows and
 * factories are resolved from the default Koin context through KoinComponent.get.
 */
internal class DefaultClientsDelegate(
    private val scope: Scope,
    private val navigator: Navigator,
    private val filterStoreObservableCache: FilterStoreObservableCache,
    private val crashlytics: Crashlytics,
) : KoinComponent, ClientsViewModel.Delegate {
    /**
     * None of the four callbacks runs here; they are captured by the delegate below and fire only
     * through the matching modal action. onStaticIPSet is handed to the static IP flow as its
     * onUpdated callback.
     */
    override fun onClientActions(
        isHubQuick: Boolean,
        client: VPNClient,
        onStaticIPSet: (String) -> Unit,
        onSetDHCPIP: () -> Unit,
        onRemove: () -> Unit,
        onUpdateConfigurationAndCertificates: () -> Unit
    ) {
        crashlytics.log("HubDetailsFlow: clientsDelegate: onClientActions")

        val hubClientActionsDelegate = object : HubClientActionsDelegate {
            override fun onClose() {
                crashlytics.log("HubDetailsFlow: clientsDelegate: onClientActions: hubClientActionsDelegate: onClose")

                // This resolves a Navigator from Koin at call time instead of using the navigator
                // constructor field.
                get<Navigator>().close()
            }

            override fun onSetStaticIP() {
                crashlytics.log("HubDetailsFlow: clientsDelegate: onClientActions: hubClientActionsDelegate: onSetStaticIP")

                // currentStaticIP holds the address only when client.ip is VPNClient.IP.Static;
                // any other IP kind gives null.
                get<SetHubClientStaticIPFlow>().start(
                    configuration = HubClientConfiguration(
                        id = client.id,
                        name = client.name,
                        currentStaticIP = (client.ip as? VPNClient.IP.Static)?.value,
                        onUpdated = onStaticIPSet
                    )
                )
            }

            override fun onSetDHCPIP() {
                crashlytics.log("HubDetailsFlow: clientsDelegate: onClientActions: hubClientActionsDelegate: onSetDHCPIP")

                onSetDHCPIP.invoke()
            }

            override fun onRemove() {
                crashlytics.log("HubDetailsFlow: clientsDelegate: onClientActions: hubClientActionsDelegate: onRemove")

                onRemove.invoke()
            }

            override fun onDeviceDetails() {
                crashlytics.log("HubDetailsFlow: clientsDelegate: onClientActions: hubClientActionsDelegate: onDeviceDetails")
                val flow = get<DeviceDetailsFlow>()
                // Let the device details flow resolve dependencies from this hub's scope
                flow.scope.linkTo(scope)
                // The device is identified by the client's objectId, not by its id.
                flow.start(DeviceInfo(deviceId = client.objectId, codename = ""))
            }

            override fun onUpdateConfigurationAndCertificates() {
                crashlytics.log("HubDetailsFlow: clientsDelegate: onClientActions: hubClientActionsDelegate: onUpdateConfigurationAndCertificates")
                // onUpdateConfigurationAndCertificates is passed as onConfirmed, so it is not
                // called when this modal is pushed.
                val modal = UpdateVPNDeviceModal(
                    factory = get<UpdateVPNDeviceFactory>(),
                    delegate = get<ModalDelegate>(),
                    onConfirmed = onUpdateConfigurationAndCertificates
                )
                navigator.push(modal)
            }
        }
        // isHubQuick and the client travel to the modal in Configuration, and the modal reports
        // the chosen action to hubClientActionsDelegate.
        val modal = HubClientActionsModal(
            factory = get<HubClientActionsModalFactory>(),
            configuration = Configuration(isHubQuick, client),
            delegate = hubClientActionsDelegate
        )
        navigator.push(modal)
    }

    override fun onAddNewClient(hubId: Int, onAdded: () -> Unit) {
        crashlytics.log("HubDetailsFlow: clientsDelegate: onAddNewClient (hubId = $hubId)")

        // onAdded is passed through unchanged, so the add flow decides when the clients view model
        // hears about the new client.
        get<AddHubClientFlow>().start(
            hubId = hubId,
            onAdded = onAdded
        )
    }

    override fun onFilter() {
        crashlytics.log("HubDetailsFlow: clientsDelegate: onFilter")

        // cacheOverride hands the injected filterStoreObservableCache to the filters flow, in
        // place of whatever cache that flow would otherwise use.
        get<FiltersFlow>().start(
            cacheOverride = filterStoreObservableCache,
            title = FiltersTitle("Client filters")
        )
    }

    override fun onOpen(url: String) {
        crashlytics.log("HubDetailsFlow: clientsDelegate: onOpen")

        // The raw url string is wrapped in Uri with no checks here.
        navigator.open(uri = Uri(url))
    }
}
