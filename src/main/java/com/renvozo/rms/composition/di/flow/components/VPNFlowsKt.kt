/*
 * Registers nine navigation flow classes for the hub and VPN screens with a Koin module, so
 * callers can fetch each one by type. The JvmName annotation sets the Java class name that holds
 * these top-level functions.
 */
@file:JvmName("VPNFlowsKt")

package com.renvozo.rms.composition.di.flow.components

import com.renvozo.rms.composition.navigation.flow.hub.active_sessions.ActiveHubSessionsFlow
import com.renvozo.rms.composition.navigation.flow.hub.add_vpn_device.AddVPNDeviceFlow
import com.renvozo.rms.composition.navigation.flow.hub.change_vpn_server_configuration.ChangeVPNServerConfigurationFlow
import com.renvozo.rms.composition.navigation.flow.hub.client.add.AddHubClientFlow
import com.renvozo.rms.composition.navigation.flow.hub.client.set_static_ip.SetHubClientStaticIPFlow
import com.renvozo.rms.composition.navigation.flow.hub.create_dhcp_option.NewDHCPOptionFlow
import com.renvozo.rms.composition.navigation.flow.hub.create_new.NewVPNHubFlow
import com.renvozo.rms.composition.navigation.flow.hub.details.HubDetailsFlow
import com.renvozo.rms.composition.navigation.flow.select_location.SelectLocationFlow
import org.koin.core.module.Module

// Each flow is built from the Navigator and Crashlytics found in the scope.
fun Module.vpnFlows() {
    // factory builds a new flow on every lookup rather than sharing one. Each get() resolves one
    // constructor argument from its parameter type, so both dependencies must be registered
    // somewhere in the graph, or the lookup fails when the flow is requested.
    factory { NewVPNHubFlow(get(), get()) }
    factory { AddVPNDeviceFlow(get(), get()) }
    factory { HubDetailsFlow(get(), get()) }
    factory { ActiveHubSessionsFlow(get(), get()) }
    factory { NewDHCPOptionFlow(get(), get()) }
    // SelectLocationFlow comes from a package outside the hub flows but is registered in this
    // group.
    factory { SelectLocationFlow(get(), get()) }
    factory { SetHubClientStaticIPFlow(get(), get()) }
    factory { AddHubClientFlow(get(), get()) }
    factory { ChangeVPNServerConfigurationFlow(get(), get()) }
}
