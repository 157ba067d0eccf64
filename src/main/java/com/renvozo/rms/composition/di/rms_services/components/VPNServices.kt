/*
 * Registers four VPN-related services as Koin singletons, each built from the default RMS HTTP
 * client and the container's RMSSocketFactory.
 */
package com.renvozo.rms.composition.di.rms_services.components

import com.renvozo.rms.composition.di.rms_services.getDefaultRMSHttpClient
import com.renvozo.rms.services.socket.RMSSocketFactory
import com.renvozo.rms.services.vpn.VPNService
import com.renvozo.rms.services.vpn.dhcp.VPNDHCPService
import com.renvozo.rms.services.vpn.route.VPNRouteService
import com.renvozo.rms.services.vpn.user.VPNUserService
import org.koin.core.module.Module

fun Module.vpnServices() {
    // Koin builds this instance once, on first request, and reuses it after that; RMSSocketFactory
    // needs its own definition in the same container, or resolution fails when the service is
    // first requested.
    single<VPNService> {
        VPNService(
            client = getDefaultRMSHttpClient(),
            socketFactory = get<RMSSocketFactory>()
        )
    }

    single<VPNUserService> {
        VPNUserService(
            client = getDefaultRMSHttpClient(),
            socketFactory = get<RMSSocketFactory>()
        )
    }

    single<VPNRouteService> {
        VPNRouteService(
            client = getDefaultRMSHttpClient(),
            socketFactory = get<RMSSocketFactory>()
        )
    }

    single<VPNDHCPService> {
        VPNDHCPService(
            client = getDefaultRMSHttpClient(),
            socketFactory = get<RMSSocketFactory>()
        )
    }
}
