/*
 * A Screen that resolves a DeviceCLIViewModel from its Koin scope and hands all drawing to the
 * injected factory.
 */
package com.renvozo.rms.composition.navigation.screens.device.cli

import androidx.compose.runtime.Composable
import com.renvozo.feature.Screen
import com.renvozo.features.device_cli.DeviceCLIViewModel
import com.renvozo.viewmodel.attachLifecycle
import org.koin.androidx.compose.getViewModel
import org.koin.core.scope.Scope

class DeviceCLIScreen(
    private val scope: Scope,
    private val factory: DeviceCLIScreenFactory
) : Screen {
    @Composable
    override fun Compose() {
        val viewModel = getViewModel<DeviceCLIViewModel>(scope = scope)
        // Called before factory.Compose, so the content only receives a view model that has
        // already been passed to attachLifecycle.
        viewModel.attachLifecycle()

        factory.Compose(viewModel)
    }
}
