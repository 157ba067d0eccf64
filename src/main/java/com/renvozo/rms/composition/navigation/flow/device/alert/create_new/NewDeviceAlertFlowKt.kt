/*
 * Declares the contents of the NewDeviceAlertFlow scope: one screen and one delegate per scope,
 * and a fresh view model on each request.
 */
@file:JvmName("NewDeviceAlertFlowKt")

package com.renvozo.rms.composition.navigation.flow.device.alert.create_new

import com.renvozo.features.newdevicealert.CreateNewDeviceAlertViewModel
import com.renvozo.features.newdevicealert.NewDeviceAlertDelegate
import com.renvozo.rms.composition.navigation.screens.device.alert.create_new.CreateNewDeviceAlertScreen
import org.koin.dsl.module

internal val scope = module {
    scope<NewDeviceAlertFlow> {
        scoped { CreateNewDeviceAlertScreen(this, get()) }
        // The delegate gets this scope so that onBack can close it.
        scoped<NewDeviceAlertDelegate> { DefaultNewDeviceAlertDelegate(this, get()) }
        factory { CreateNewDeviceAlertViewModel(get()) }
    }
}
