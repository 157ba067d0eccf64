/*
 * Resolves the add custom user hub client view model through getNavViewModel in the held Koin
 * scope, then hands it to the factory.
 */
package com.renvozo.rms.composition.navigation.screens.hub.client.add

import androidx.compose.runtime.Composable
import com.renvozo.feature.Screen
import com.renvozo.features.addhubclient.customuser.AddCustomUserHubClientViewModel
import com.renvozo.rms.composition.extensions.getNavViewModel
import com.renvozo.viewmodel.attachLifecycle
import org.koin.core.scope.Scope

internal class AddCustomUserHubClientTabScreen(
    private val scope: Scope,
    private val factory: AddCustomUserHubClientTabScreenFactory
) : Screen {
    @Composable
    override fun Compose() {
        // attachLifecycle runs on the resolved view model before the factory call, so the factory
        // only receives the value it returns.
        val viewModel = getNavViewModel<AddCustomUserHubClientViewModel>(scope = scope).attachLifecycle()
        factory.Compose(viewModel)
    }
}
