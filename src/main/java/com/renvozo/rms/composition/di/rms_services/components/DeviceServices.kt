/*
 * Registers the device-related services as Koin singletons, each built with the HTTP client
 * returned by getDefaultRMSHttpClient(). Koin creates each instance on its first request and
 * reuses it afterwards. Four services also need the RMSSocketFactory from the same Koin graph.
 */
package com.renvozo.rms.composition.di.rms_services.components

import com.renvozo.rms.composition.di.rms_services.getDefaultRMSHttpClient
import com.renvozo.rms.services.device.DeviceService
import com.renvozo.rms.services.device.access.DeviceAccessService
import com.renvozo.rms.services.device.actions.DeviceActionsService
import com.renvozo.rms.services.device.credits.DeviceCreditsService
import com.renvozo.rms.services.device.graph.DeviceGraphService
import com.renvozo.rms.services.device.location.DeviceLocationService
import com.renvozo.rms.services.device.logs.DeviceLogsService
import com.renvozo.rms.services.device.statistics.DeviceStatisticsService
import com.renvozo.rms.services.socket.RMSSocketFactory
import org.koin.core.module.Module

/**
 * Call this only inside a module that is loaded together with a definition for RMSSocketFactory.
 * Otherwise the four services that use sockets fail to resolve when they are first requested.
 */
fun Module.deviceServices() {

    single {
        DeviceService(
            client = getDefaultRMSHttpClient(),
            socketFactory = get<RMSSocketFactory>()
        )
    }

    single {
        DeviceLocationService(
            client = getDefaultRMSHttpClient()
        )
    }

    single {
        DeviceLogsService(
            client = getDefaultRMSHttpClient()
        )
    }

    single {
        DeviceStatisticsService(
            client = getDefaultRMSHttpClient()
        )
    }

    // Like DeviceService, this service takes both the client and the socket factory, as do the
    // credits and actions services below.
    single {
        DeviceAccessService(
            client = getDefaultRMSHttpClient(),
            socketFactory = get<RMSSocketFactory>()
        )
    }

    single {
        DeviceGraphService(
            client = getDefaultRMSHttpClient()
        )
    }

    single {
        DeviceCreditsService(
            client = getDefaultRMSHttpClient(),
            socketFactory = get<RMSSocketFactory>()
        )
    }

    single {
        DeviceActionsService(
            client = getDefaultRMSHttpClient(),
            socketFactory = get<RMSSocketFactory>()
        )
    }
}
