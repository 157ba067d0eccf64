/*
 * Declares the Koin bindings inside the device password manager flow scope. The screen and its
 * delegate are single for each scope. The view models come through Koin's view model definition.
 * The summary modal and its close delegate are built anew on every request.
 */
@file:JvmName("DevicePasswordManagerFlowKt")

package com.renvozo.rms.composition.navigation.flow.device.password.manager

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.features.devicepasswordmanager.DevicePasswordManagerDelegate
import com.renvozo.features.devicepasswordmanager.DevicePasswordManagerViewModel
import com.renvozo.features.devicepasswordssummary.DevicePasswordsSummaryViewModel
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.modals.device.password.summary.DevicePasswordsSummaryModal
import com.renvozo.rms.composition.navigation.screens.device.password.manager.DevicePasswordManagerScreen
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

internal val scope: Module =
    module(createdAtStart = false) {
        scope<DevicePasswordManagerFlow> {
            // Passing this gives the screen the flow scope itself, so the screen resolves its own
            // dependencies there.
            scoped { DevicePasswordManagerScreen(this, get()) }
            scoped<DevicePasswordManagerDelegate> { DefaultDevicePasswordManagerDelegate(this, get(), get()) }
            viewModel { DevicePasswordManagerViewModel(get()) }

            factory { DevicePasswordsSummaryModal(get(), get()) }
            factory<DevicePasswordsSummaryViewModel.Delegate> {
                object : DevicePasswordsSummaryViewModel.Delegate {
                    override fun onClose() {
                        get<Crashlytics>().log("DevicePasswordManagerFlow: devicePasswordsSummaryDelegate: onClose")
                        // Closing the summary modal calls the navigator's close rather than pop,
                        // unlike the default delegate's onBack.
                        get<Navigator>().close()
                    }
                }
            }
            viewModel { DevicePasswordsSummaryViewModel(get()) }
        }
    }
