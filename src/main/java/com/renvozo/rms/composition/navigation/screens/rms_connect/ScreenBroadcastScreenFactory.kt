/*
 * Contract for drawing the screen broadcast UI from a given ScreenBroadcastViewModel instance.
 */
package com.renvozo.rms.composition.navigation.screens.rms_connect

import androidx.compose.runtime.Composable
import com.renvozo.features.screenbroadcast.ScreenBroadcastViewModel

interface ScreenBroadcastScreenFactory {

    @Composable
    fun Compose(viewModel: ScreenBroadcastViewModel)
}
