/*
 * Draws a white back button for the device location app bar and routes its clicks to the view
 * model's back handler.
 */
package com.renvozo.rms.composition.navigation.factory.screen.device.location

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.renvozo.features.devicelocation.DeviceLocationViewModel
import com.renvozo.rms.composition.compose.button.BackNavigationButton

internal class AppBarBackButtonContent(
    private val viewModel: DeviceLocationViewModel
) {
    // Renders the back button for AppBar.
    @Composable
    operator fun invoke() {
        // A new ViewModelBackAction is built on every recomposition and wraps the same view model.
        BackNavigationButton(color = Color.White, onClick = ViewModelBackAction(viewModel))
    }
}
