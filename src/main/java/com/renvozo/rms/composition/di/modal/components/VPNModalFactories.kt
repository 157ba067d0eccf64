/*
 * Extends a Koin module with singleton bindings for the hub actions, hub-client actions,
 * VPN-device update and static-IP explanation modal factories, each delegated to ModalFactory.
 */
package com.renvozo.rms.composition.di.modal.components

import com.renvozo.rms.composition.navigation.core.ModalFactory
import com.renvozo.rms.composition.navigation.modals.hub.actions.HubActionsModalFactory
import com.renvozo.rms.composition.navigation.modals.hub.client.actions.HubClientActionsModalFactory
import com.renvozo.rms.composition.navigation.modals.hub.client.set_static_ip.StaticIPFieldExplanationModalFactory
import com.renvozo.rms.composition.navigation.modals.hub.client.update_vpn_device.UpdateVPNDeviceFactory
import org.koin.core.module.Module

fun Module.vpnModalFactories() {
    // Koin builds a single lazily on first request and then caches it, so ModalFactory is resolved
    // only at that point, and resolution fails there if no ModalFactory is defined.
    single<HubActionsModalFactory> {
        get<ModalFactory>().hubActions()
    }
    single<HubClientActionsModalFactory> {
        get<ModalFactory>().hubClientActions()
    }
    single<UpdateVPNDeviceFactory> {
        get<ModalFactory>().updateVPNDeviceConfigurationAndCertificates()
    }
    single<StaticIPFieldExplanationModalFactory> {
        get<ModalFactory>().staticIPFieldExplanation()
    }
}
