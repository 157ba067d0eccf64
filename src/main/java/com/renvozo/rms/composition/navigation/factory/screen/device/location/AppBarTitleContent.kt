/*
 * Builds the app bar title from view model data: a status circle, an 8 dp gap, then the device
 * name in white, placed left to right in the caller's row.
 */
package com.renvozo.rms.composition.navigation.factory.screen.device.location

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.renvozo.features.devicelocation.DeviceLocationViewModel
import com.renvozo.rms.compose.components.StatusCircle
import com.renvozo.rms.compose.components.appBar.AppBarTitle
import com.renvozo.rms.composition.compose.colors.toColor

internal class AppBarTitleContent(
    private val viewModel: DeviceLocationViewModel
) {
    // Renders the title content for AppBar.
    @Composable
    operator fun invoke(scope: RowScope) {
        // The circle color comes from mapping the current device status through toColor.
        StatusCircle(color = viewModel.deviceStatus.toColor())
        Spacer(modifier = Modifier.width(8.dp))
        // AppBarTitle is an extension on RowScope, so the caller's row scope is needed to place
        // the name in the same row.
        scope.AppBarTitle(title = viewModel.deviceName, color = Color.White)
    }
}
