/*
 * Holds the app bar title content for the screen that adds a device.
 */
package com.renvozo.rms.composition.navigation.factory.screen.device.add

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.renvozo.rms.compose.components.appBar.AppBarTitle

/**
 * The RowScope receiver lets this lambda be placed in an app bar's title row.
 */
internal val addDeviceTitle: @Composable RowScope.() -> Unit = {
    AppBarTitle("Add device")
}
