/*
 * Registers three mobile device services as Koin singletons, each built on the client that
 * getDefaultRMSHttpClient supplies.
 */
package com.renvozo.rms.composition.di.rms_services.components

import com.renvozo.rms.composition.di.rms_services.getDefaultRMSHttpClient
import com.renvozo.rms.services.mobileDevice.MobileDeviceService
import com.renvozo.rms.services.mobileDevice.connection.MobileDeviceConnectionService
import com.renvozo.rms.services.mobileDevice.connectionAccessLogs.MobileDeviceConnectionAccessLogsService
import org.koin.core.module.Module

fun Module.mobileDeviceServices() {

    // Each single is built lazily on first request, then shared by every consumer.
    single { MobileDeviceConnectionService(getDefaultRMSHttpClient()) }
    single { MobileDeviceService(getDefaultRMSHttpClient()) }
    single { MobileDeviceConnectionAccessLogsService(getDefaultRMSHttpClient()) }

}
