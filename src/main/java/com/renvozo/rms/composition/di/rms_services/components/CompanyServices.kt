/*
 * Registers CompanyService as a Koin singleton built from the default-qualified RMS HTTP client
 * and an RMSSocketFactory, both resolved from the scope.
 */
package com.renvozo.rms.composition.di.rms_services.components

import com.renvozo.rms.composition.di.rms_services.getDefaultRMSHttpClient
import com.renvozo.rms.services.company.CompanyService
import com.renvozo.rms.services.socket.RMSSocketFactory

import org.koin.core.module.Module

/**
 * Creating services for managing company.
 * */
fun Module.companyServices() {
    single {
        CompanyService(
            getDefaultRMSHttpClient(),
            get<RMSSocketFactory>()
        )
    }
}
