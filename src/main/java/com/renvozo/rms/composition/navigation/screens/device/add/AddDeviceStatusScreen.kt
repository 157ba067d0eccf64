package com.renvozo.rms.composition.navigation.screens.device.add

import androidx.compose.runtime.Composable
import com.renvozo.feature.Screen
import com.renvozo.features.add_device.status.AddDeviceStatusViewModel
import com.renvozo.viewmodel.attachLifecycle
import org.koin.androidx.compose.getViewModel
import org.koin.core.scope.Scope

/**
 * Implements add Device status screen.
 *
 * @property factory Factory to build content of the screen.
 */
class AddDeviceStatusScreen(
    private val scope: Scope,
    private val factory: AddDeviceStatusScreenFactory,
) : Screen {

    @Composable
    override fun Compose() {
        // Resolved from the injected Koin scope, and kept by the current ViewModelStoreOwner, so
        // recomposition reuses one instance.
        val viewModel: AddDeviceStatusViewModel = getViewModel(scope = scope)
        // Forwards lifecycle start/stop to the view model's onAppear/onDisappear.
        viewModel.attachLifecycle()
        // Content receives the same instance whose lifecycle was attached above.
        factory.Compose(viewModel)
    }
}
