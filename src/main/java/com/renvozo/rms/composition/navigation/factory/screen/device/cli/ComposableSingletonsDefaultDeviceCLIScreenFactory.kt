/*
 * Defines one shared composable lambda, usable in any RowScope, that shows the fixed title "Device
 * CLI" through AppBarTitle.
 */
package com.renvozo.rms.composition.navigation.factory.screen.device.cli

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

import com.renvozo.rms.compose.components.appBar.AppBarTitle

internal val appBarTitle: @Composable RowScope.() -> Unit = {
    AppBarTitle(
        title = "Device CLI"
    )
}
