/*
 * Registers the device task group and device task services as Koin singletons, each built with the
 * default RMS HTTP client.
 */
package com.renvozo.rms.composition.di.rms_services.components

import com.renvozo.rms.composition.di.rms_services.getDefaultRMSHttpClient
import com.renvozo.rms.services.device.task.DeviceTaskService
import com.renvozo.rms.services.device.taskGroup.DeviceTaskGroupService
import org.koin.core.module.Module

fun Module.taskManagerServices() {
    // The second argument is resolved by Koin from the container, so a matching definition must be
    // registered or creating this service fails.
    single { DeviceTaskGroupService(getDefaultRMSHttpClient(), get()) }
    single { DeviceTaskService(getDefaultRMSHttpClient()) }
}
