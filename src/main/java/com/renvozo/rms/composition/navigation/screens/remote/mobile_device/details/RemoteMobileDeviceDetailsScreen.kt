/*
 * Shows one remote mobile device's details. It gets its view model from the Koin scope through
 * getViewModel rather than the nav lookup, sets the back callback on it, and then lets the factory
 * render.
 */
package com.renvozo.rms.composition.navigation.screens.remote.mobile_device.details

import androidx.compose.runtime.Composable
import com.renvozo.feature.Screen
import com.renvozo.features.remote.mobile_device.details.RemoteMobileDeviceDetailsViewModel
import com.renvozo.viewmodel.attachLifecycle
import org.koin.androidx.compose.getViewModel
import org.koin.core.scope.Scope

class RemoteMobileDeviceDetailsScreen(
    private val scope: Scope,
    private val factory: RemoteMobileDeviceDetailsScreenFactory,
    private val onBack: () -> Unit
) : Screen {
    @Composable
    override fun Compose() {
        val viewModel: RemoteMobileDeviceDetailsViewModel =
            getViewModel<RemoteMobileDeviceDetailsViewModel>(scope = scope).attachLifecycle()
        // This runs on every composition, before the factory composes, so back actions from the
        // rendered UI reach onBack.
        viewModel.backDelegate = onBack
        factory.Compose(viewModel)
    }
}
