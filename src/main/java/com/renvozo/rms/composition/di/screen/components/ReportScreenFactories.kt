/*
 * Registers four report-related Koin singletons, each obtained from the container's ScreenFactory.
 */
package com.renvozo.rms.composition.di.screen.components

import com.renvozo.rms.composition.navigation.core.ScreenFactory
import org.koin.core.module.Module

fun Module.reportScreenFactories() {
    // Koin singles are built lazily on first request, so ScreenFactory must be registered by then.
    single { get<ScreenFactory>().createOrUpdateReport() }
    single { get<ScreenFactory>().generatedReports() }
    single { get<ScreenFactory>().generatedReportDetails() }
    single { get<ScreenFactory>().generatedReportDeviceDetails() }
}
