/*
 * Builds the Screen Broadcast screen around a ScreenBroadcastViewModel. Both the system back
 * gesture and the app-bar arrow are routed to the model's onBack, and ScreenBroadcastView draws
 * the body.
 */
package com.renvozo.rms.composition.navigation.factory.screen.rms_connect

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import com.renvozo.features.screenbroadcast.ScreenBroadcastViewModel
import com.renvozo.rms.compose.components.appBar.TLTAppBar
import com.renvozo.rms.compose.components.buttons.ArrowBack
import com.renvozo.rms.compose.components.layout.TLTScaffold
import com.renvozo.rms.composition.navigation.screens.rms_connect.ScreenBroadcastScreenFactory
import com.renvozo.rms.composition.presentation.view.rms_connect.ScreenBroadcastView

class DefaultScreenBroadcastScreenFactory : ScreenBroadcastScreenFactory {
    @Composable
    override fun Compose(viewModel: ScreenBroadcastViewModel) {
        // While this composable is in composition, BackHandler sends system back presses to onBack
        // instead of the default back dispatch, matching the arrow button.
        BackHandler(onBack = { viewModel.onBack() })

        TLTScaffold(
            appBar = {
                TLTAppBar(
                    title = "Screen Broadcast",
                    navigationIcon = {
                        ArrowBack(onClick = viewModel::onBack)
                    }
                )
            },
            content = {
                ScreenBroadcastView(model = viewModel)
            }
        )
    }
}
