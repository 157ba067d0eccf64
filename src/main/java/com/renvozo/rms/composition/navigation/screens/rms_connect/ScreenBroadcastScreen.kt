/*
 * Draws the screen broadcast view by passing the view model given at construction to the factory;
 * it resolves nothing from a scope and registers no lifecycle observer.
 */
package com.renvozo.rms.composition.navigation.screens.rms_connect

import androidx.compose.runtime.Composable
import com.renvozo.feature.Screen
import com.renvozo.features.screenbroadcast.ScreenBroadcastViewModel

class ScreenBroadcastScreen(
    private val factory: ScreenBroadcastScreenFactory,
    private val viewModel: ScreenBroadcastViewModel,
) : Screen {

    @Composable
    override fun Compose() {
        factory.Compose(
            viewModel = viewModel,
        )
    }
}
