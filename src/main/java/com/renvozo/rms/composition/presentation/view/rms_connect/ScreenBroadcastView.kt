package com.renvozo.rms.composition.presentation.view.rms_connect

import androidx.compose.runtime.Composable

import com.renvozo.features.screenbroadcast.ScreenBroadcastViewModel

/**
 * Screen broadcast view. Renders nothing.
 */
@Composable
fun ScreenBroadcastView(model: ScreenBroadcastViewModel) {
}
