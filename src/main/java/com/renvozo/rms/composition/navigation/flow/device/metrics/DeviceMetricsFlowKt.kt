/*
 * Koin module for the device metrics flow's scope: one screen and one delegate per scope, each
 * given the scope itself, plus a view model built anew on each request around that shared
 * delegate.
 */
@file:JvmName("DeviceMetricsFlowKt")

package com.renvozo.rms.composition.navigation.flow.device.metrics

import com.renvozo.features.devicemetrics.DeviceMetricsDelegate
import com.renvozo.features.devicemetrics.DeviceMetricsViewModel
import com.renvozo.rms.composition.navigation.screens.device.metrics.DeviceMetricsScreen
import com.renvozo.rms.composition.navigation.screens.device.metrics.DeviceMetricsScreenFactory
import org.koin.core.module.Module
import org.koin.dsl.module

internal val scope: Module = module {
    scope<DeviceMetricsFlow> {
        scoped<DeviceMetricsScreen> {
            DeviceMetricsScreen(this, get<DeviceMetricsScreenFactory>())
        }

        scoped<DeviceMetricsDelegate> {
            // The two get() calls resolve the Navigator and Crashlytics constructor parameters.
            DefaultDeviceMetricsDelegate(this, get(), get())
        }

        factory<DeviceMetricsViewModel> {
            DeviceMetricsViewModel(get<DeviceMetricsDelegate>())
        }
    }
}
