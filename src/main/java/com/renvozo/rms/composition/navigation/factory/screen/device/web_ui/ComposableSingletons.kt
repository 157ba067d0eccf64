/*
 * Holds the app bar title for the device WebUI screen as a composable lambda that runs inside a
 * RowScope.
 */
package com.renvozo.rms.composition.navigation.factory.screen.device.web_ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

import com.renvozo.rms.compose.components.appBar.AppBarTitle

internal val deviceWebUITitle: @Composable RowScope.() -> Unit = {
    AppBarTitle("Device WebUI")
}
