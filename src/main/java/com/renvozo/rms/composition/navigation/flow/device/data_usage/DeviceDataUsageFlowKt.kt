/*
 * Declares the Koin definitions for the flow's scope. The screen and delegate are single instances
 * per scope, while each view model request builds a new one.
 */
@file:JvmName("DeviceDataUsageFlowKt")

package com.renvozo.rms.composition.navigation.flow.device.data_usage

import com.renvozo.features.devicedatausage.DeviceDataUsageDelegate
import com.renvozo.features.devicedatausage.DeviceDataUsageViewModel
import com.renvozo.rms.composition.navigation.screens.device.data_usage.DeviceDataUsageScreen
import org.koin.core.module.Module
import org.koin.dsl.module

internal val scope: Module = module {
    scope<DeviceDataUsageFlow> {
        scoped { DeviceDataUsageScreen(this, get()) }
        // Passing this scope lets the delegate close the very scope that holds it.
        scoped<DeviceDataUsageDelegate> { DefaultDeviceDataUsageDelegate(scope = this, navigator = get(), crashlytics = get()) }
        factory { DeviceDataUsageViewModel(get()) }
    }
}
