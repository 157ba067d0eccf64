/*
 * Shows the tabs for creating a new remote access: it gets a CreateNewRemoteAccessTabsViewModel
 * from Koin in the given scope, attaches it to the lifecycle, and lets the injected factory
 * compose the UI.
 */
package com.renvozo.rms.composition.navigation.screens.remote.access.create_new.tabs

import androidx.compose.runtime.Composable
import com.renvozo.feature.Screen
import com.renvozo.features.remote.access.core.domain.RemoteAccessDevice
import com.renvozo.rms.composition.presentation.CreateNewRemoteAccessTabsViewModel
import com.renvozo.viewmodel.attachLifecycle
import org.koin.androidx.compose.getViewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

class CreateNewRemoteAccessTabsScreen(
    private val scope: Scope,
    private val factory: CreateNewRemoteAccessTabsScreenFactory,
    private val device: RemoteAccessDevice?,
) : Screen {
    @Composable
    override fun Compose() {
        val viewModel: CreateNewRemoteAccessTabsViewModel =
            getViewModel<CreateNewRemoteAccessTabsViewModel>(
                scope = scope,
            ) { parametersOf(device) }.attachLifecycle()
        factory.Compose(viewModel)
    }
}
