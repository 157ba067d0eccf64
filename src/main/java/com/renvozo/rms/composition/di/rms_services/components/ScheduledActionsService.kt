/*
 * Registers ScheduledActionsService as a Koin singleton on the client from
 * getDefaultRMSHttpClient, created on first request.
 */
package com.renvozo.rms.composition.di.rms_services.components

import com.renvozo.rms.composition.di.rms_services.getDefaultRMSHttpClient
import com.renvozo.rms.services.scheduledActions.ScheduledActionsService
import org.koin.core.module.Module

fun Module.scheduledActionsServices() {

    single { ScheduledActionsService(getDefaultRMSHttpClient()) }

}
