/*
 * Gets a CreateNewDeviceAlertViewModel from the given Koin scope, ties it to the lifecycle, and
 * passes it to an injected factory that draws the UI.
 */
package com.renvozo.rms.composition.navigation.screens.device.alert.create_new

import androidx.compose.runtime.Composable
import com.renvozo.feature.Screen
import com.renvozo.features.newdevicealert.CreateNewDeviceAlertViewModel
import com.renvozo.viewmodel.attachLifecycle
import org.koin.androidx.compose.getViewModel
import org.koin.core.scope.Scope

class CreateNewDeviceAlertScreen(
    private val scope: Scope,
    private val factory: CreateNewDeviceAlertScreenFactory
) : Screen {

    @Composable
    override fun Compose() {
        val viewModel = getViewModel<CreateNewDeviceAlertViewModel>(scope = scope)
        // Forwards ON_START / ON_STOP to onAppear / onDisappear
        viewModel.attachLifecycle()
        // The factory only draws; getting the view model and binding it to the lifecycle both stay
        // in this screen.
        factory.Compose(viewModel)
    }
}
