/*
 * Registers the four report navigation flows in a Koin module; each one is built from the
 * Navigator and Crashlytics that the container resolves.
 */
package com.renvozo.rms.composition.di.flow.components

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.flow.report.create_or_update.CreateOrUpdateReportFlow
import com.renvozo.rms.composition.navigation.flow.report.generated.details.GeneratedReportDetailsFlow
import com.renvozo.rms.composition.navigation.flow.report.generated.details.GeneratedReportDeviceDetailsFlow
import com.renvozo.rms.composition.navigation.flow.report.generated.list.GeneratedReportsFlow
import org.koin.core.module.Module

fun Module.reportFlows() {
    // Because this is a factory, every lookup builds a new flow rather than a shared one, and get
    // fails at that moment if Navigator or Crashlytics has no binding.
    factory { CreateOrUpdateReportFlow(get<Navigator>(), get<Crashlytics>()) }
    factory { GeneratedReportsFlow(get<Navigator>(), get<Crashlytics>()) }
    factory { GeneratedReportDetailsFlow(get<Navigator>(), get<Crashlytics>()) }
    factory { GeneratedReportDeviceDetailsFlow(get<Navigator>(), get<Crashlytics>()) }
}
