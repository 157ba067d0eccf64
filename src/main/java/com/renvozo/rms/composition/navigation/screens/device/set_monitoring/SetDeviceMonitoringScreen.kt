/*
 * Shows the device monitoring screen by looking up its view model in the Koin scope given to the
 * constructor, tying that view model to the lifecycle, and then passing it to the factory that
 * draws it.
 */
package com.renvozo.rms.composition.navigation.screens.device.set_monitoring

import androidx.compose.runtime.Composable
import com.renvozo.feature.Screen
import com.renvozo.features.setdevicemonitoring.SetDeviceMonitoringViewModel
import com.renvozo.viewmodel.attachLifecycle
import org.koin.androidx.compose.getViewModel
import org.koin.core.scope.Scope

class SetDeviceMonitoringScreen(private val scope: Scope, private val factory: SetDeviceMonitoringScreenFactory) : Screen {
    @Composable
    override fun Compose() {
        // ON_START calls onAppear, ON_STOP calls onDisappear
        val viewModel = getViewModel<SetDeviceMonitoringViewModel>(scope = scope).attachLifecycle()

        // Drawing is handed to the factory only after the looked-up view model has been tied to
        // the lifecycle.
        factory.Compose(viewModel)
    }
}
