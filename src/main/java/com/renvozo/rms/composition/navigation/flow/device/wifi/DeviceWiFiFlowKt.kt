/*
 * Holds the Koin definitions for the DeviceWiFiFlow scope. The screen and the delegate are single
 * per scope, and each receives the scope itself.
 */
@file:JvmName("DeviceWiFiFlowKt")

package com.renvozo.rms.composition.navigation.flow.device.wifi

import com.renvozo.features.devicewifi.DeviceWiFiDelegate
import com.renvozo.features.devicewifi.DeviceWiFiViewModel
import com.renvozo.rms.composition.navigation.screens.device.wifi.DeviceWiFiScreen
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

internal val scope = module {
    scope<DeviceWiFiFlow> {
        scoped { DeviceWiFiScreen(this, get()) }
        scoped<DeviceWiFiDelegate> {
            // The scope is the first argument. The two get() calls resolve Navigator and
            // Crashlytics from the constructor's parameter types.
            DefaultDeviceWiFiDelegate(
                this,
                get(),
                get()
            )
        }
        viewModel { DeviceWiFiViewModel(get()) }
    }
}
