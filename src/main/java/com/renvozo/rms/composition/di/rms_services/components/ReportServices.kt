/*
 * Registers the report services as Koin singletons on the client from getDefaultRMSHttpClient.
 */
package com.renvozo.rms.composition.di.rms_services.components

import com.renvozo.rms.composition.di.rms_services.getDefaultRMSHttpClient
import com.renvozo.rms.services.report.ReportService
import com.renvozo.rms.services.report.generated.GeneratedReportService
import com.renvozo.rms.services.socket.RMSSocketFactory
import org.koin.core.module.Module

fun Module.reportServices() {
    // ReportService also needs an RMSSocketFactory, and Koin fails on first resolution unless one
    // is registered.
    single { ReportService(getDefaultRMSHttpClient(), get<RMSSocketFactory>()) }
    single { GeneratedReportService(getDefaultRMSHttpClient()) }
}
