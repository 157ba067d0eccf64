/*
 * Shows the remote access history tabs: it resolves a RemoteAccessHistoryTabsViewModel from the
 * given scope, attaches it to the lifecycle, and hands it to the injected factory, which composes
 * the UI.
 */
package com.renvozo.rms.composition.navigation.screens.remote

import androidx.compose.runtime.Composable
import com.renvozo.feature.Screen
import com.renvozo.rms.composition.extensions.getNavViewModel
import com.renvozo.rms.composition.presentation.RemoteAccessHistoryTabsViewModel
import com.renvozo.viewmodel.attachLifecycle
import org.koin.core.scope.Scope

class RemoteAccessHistoryScreen(
    private val scope: Scope,
    private val factory: RemoteAccessHistoryScreenFactory,
    private val onOpenDrawer: () -> Unit,
) :
    Screen {
    @Composable
    override fun Compose() {
        val viewModel: RemoteAccessHistoryTabsViewModel =
            getNavViewModel<RemoteAccessHistoryTabsViewModel>(scope).attachLifecycle()
        factory.Compose(viewModel, onOpenDrawer)
    }
}
