/*
 * Resolves an RMSConnectViewModel from the injected Koin scope, registers an observer that
 * forwards lifecycle start and stop events to it, and then lets the factory draw the UI with that
 * same model.
 */
package com.renvozo.rms.composition.navigation.screens.rms_connect

import androidx.compose.runtime.Composable
import com.renvozo.feature.Screen
import com.renvozo.features.connect.RMSConnectViewModel
import com.renvozo.rms.composition.extensions.getNavViewModel
import com.renvozo.rms.compose.components.utils.registerLifecycleObserver
import org.koin.core.scope.Scope

class RMSConnectScreen(
    private val scope: Scope,
    private val factory: RMSConnectScreenFactory,
) : Screen {
    @Composable
    override fun Compose() {
        val model = getNavViewModel<RMSConnectViewModel>(scope)

        registerLifecycleObserver(
            RMSConnectScreenLifecycleObserver(model)
        )

        // The factory handles all layout, and this screen supplies only the model.
        factory.Compose(
            viewModel = model,
        )
    }
}
