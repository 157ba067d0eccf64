/*
 * Registers CreditService as a Koin singleton whose only dependency is the default-qualified RMS
 * HTTP client.
 */
package com.renvozo.rms.composition.di.rms_services.components

import com.renvozo.rms.composition.di.rms_services.getDefaultRMSHttpClient
import com.renvozo.rms.services.credit.CreditService

import org.koin.core.module.Module

fun Module.creditServices() {
    single {
        CreditService(getDefaultRMSHttpClient())
    }
}
