/*
 * Routes actions from the hub configuration screen to their flows. Each callback logs a
 * Crashlytics breadcrumb with the hub id and resolves its flow from Koin at call time. The view
 * model's callback is passed through unchanged, so the result reaches the screen from the flow.
 */
package com.renvozo.rms.composition.navigation.flow.hub.details.delegate

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.features.change_vpn_server_configuration.VPNServerConfiguration
import com.renvozo.features.vpnhubs.details.configuration.ConfigurationViewModel
import com.renvozo.rms.composition.navigation.flow.hub.change_vpn_server_configuration.ChangeVPNServerConfigurationFlow
import com.renvozo.rms.composition.navigation.flow.hub.create_dhcp_option.NewDHCPOptionFlow
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

internal class DefaultConfigurationDelegate(
    private val crashlytics: Crashlytics,
) : KoinComponent, ConfigurationViewModel.Delegate {
    override fun onEditIPAndNetmask(
        hubId: Int,
        ipAddress: String,
        netmask: String,
        onUpdated: (String?) -> Unit
    ) {
        crashlytics.log("HubDetailsFlow: configurationDelegate: onEditIPAndNetmask (hubId = $hubId)")

        // The current IP and netmask go into VPNServerConfiguration as the flow's starting values,
        // and onUpdated accepts a nullable String from the flow.
        get<ChangeVPNServerConfigurationFlow>().start(
            configuration = VPNServerConfiguration(
                hubId = hubId, ipAddress = ipAddress, netmask = netmask
            ), onUpdated = onUpdated
        )
    }

    override fun onNewDHCPOption(hubId: Int, onCreated: (String) -> Unit) {
        crashlytics.log("HubDetailsFlow: configurationDelegate: onNewDHCPOption (hubId = $hubId)")

        get<NewDHCPOptionFlow>().start(
            hubId = hubId, onCreated = onCreated
        )
    }
}
