/*
 * Resolves the remote access logs view model from the given Koin scope, attaches it to the
 * lifecycle and passes it to the injected factory, which does the actual drawing.
 */
package com.renvozo.rms.composition.navigation.screens.remote.access.log.list

import androidx.compose.runtime.Composable
import com.renvozo.feature.Screen
import com.renvozo.features.remote.access.logs.RemoteAccessLogsViewModel
import com.renvozo.viewmodel.attachLifecycle
import org.koin.androidx.compose.getViewModel
import org.koin.core.scope.Scope

class RemoteAccessLogsScreen(
    private val onBack: () -> Unit,
    private val scope: Scope,
    private val factory: RemoteAccessLogsScreenFactory,
) : Screen {
    @Composable
    override fun Compose() {
        val viewModel = getViewModel<RemoteAccessLogsViewModel>(scope = scope).attachLifecycle()
        // Reassigned each time Compose runs, so the view model keeps the onBack this screen was
        // built with.
        viewModel.backDelegate = onBack
        factory.Compose(viewModel)
    }
}
