/*
 * Assembles the Koin module rmsServicesModule by calling eleven Module extension functions. Those
 * functions add service definitions to the module being built here. The services then take their
 * dependencies, such as the default RMS HTTP client, from the Koin scope when they are resolved.
 */
package com.renvozo.rms.composition.di.rms_services

import com.renvozo.rms.composition.di.rms_services.components.companyServices
import com.renvozo.rms.composition.di.rms_services.components.creditServices
import com.renvozo.rms.composition.di.rms_services.components.deviceServices
import com.renvozo.rms.composition.di.rms_services.components.fileServices
import com.renvozo.rms.composition.di.rms_services.components.mobileDeviceServices
import com.renvozo.rms.composition.di.rms_services.components.reportServices
import com.renvozo.rms.composition.di.rms_services.components.scheduledActionsServices
import com.renvozo.rms.composition.di.rms_services.components.tagServices
import com.renvozo.rms.composition.di.rms_services.components.taskManagerServices
import com.renvozo.rms.composition.di.rms_services.components.userServices
import com.renvozo.rms.composition.di.rms_services.components.vpnServices

import org.koin.dsl.module

/**
 * The builder bodies in these definitions run only when a service is requested, so this call order
 * does not set construction order.
 */
val rmsServicesModule = module {
    deviceServices()
    tagServices()
    companyServices()
    reportServices()
    vpnServices()
    userServices()
    creditServices()
    fileServices()
    mobileDeviceServices()
    taskManagerServices()
    scheduledActionsServices()
}
