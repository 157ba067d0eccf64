package com.renvozo.rms.composition.navigation.screens.device.add

import androidx.compose.runtime.Composable
import com.renvozo.feature.Screen
import com.renvozo.features.add_device.AddDeviceViewModel
import com.renvozo.viewmodel.attachLifecycle
import org.koin.androidx.compose.getViewModel
import org.koin.core.scope.Scope

/**
 * Implements add Device screen.
 *
 * @property factory Factory to build content of the screen.
 */
class AddDeviceScreen(
    private val scope: Scope,
    private val factory: AddDeviceScreenFactory,
) : Screen {

    @Composable
    override fun Compose() {
        // Resolved from the injected Koin scope, and kept by the current ViewModelStoreOwner, so
        // every recomposition reuses the same instance.
        val viewModel: AddDeviceViewModel = getViewModel(scope = scope)
        // Forwards lifecycle start/stop to the view model's onAppear/onDisappear.
        viewModel.attachLifecycle()
        factory.Compose(viewModel)
    }
}
