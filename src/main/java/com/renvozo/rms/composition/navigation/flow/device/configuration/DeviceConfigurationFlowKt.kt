/*
 * Declares the Koin definitions for the DeviceConfigurationFlow scope: one screen and one
 * back-handling delegate per scope, plus a view model.
 */
@file:JvmName("DeviceConfigurationFlowKt")

package com.renvozo.rms.composition.navigation.flow.device.configuration

import com.renvozo.features.deviceconfiguration.DeviceConfigurationDelegate
import com.renvozo.features.deviceconfiguration.DeviceConfigurationViewModel
import com.renvozo.rms.composition.navigation.screens.device.configuration.DeviceConfigurationScreen
import com.renvozo.rms.composition.navigation.screens.device.configuration.DeviceConfigurationScreenFactory
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val scope = module {
	scope<DeviceConfigurationFlow> {
		scoped { DeviceConfigurationScreen(this, get<DeviceConfigurationScreenFactory>()) }
		scoped<DeviceConfigurationDelegate> {
			// The delegate gets this scope itself so that its onBack can close it, which releases
			// the screen and delegate together.
			DefaultDeviceConfigurationDelegate(
				scope = this,
				navigator = get(),
                crashlytics = get()
            )
		}
		// The view model's dependency is resolved inside this scope, so the scoped definitions
		// above are visible to it.
		viewModel { DeviceConfigurationViewModel(get()) }
	}
}
