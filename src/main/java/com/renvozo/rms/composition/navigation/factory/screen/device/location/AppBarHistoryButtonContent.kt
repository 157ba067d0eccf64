/*
 * Adds a white History text button to an app bar row, but only while the location history feature
 * flag is on. Tapping it calls the view model's history handler.
 */
package com.renvozo.rms.composition.navigation.factory.screen.device.location

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.renvozo.features.devicelocation.DeviceLocationViewModel
import com.renvozo.rms.composition.FeatureFlags
import com.renvozo.rms.composition.compose.button.RMSTextButton

internal class AppBarHistoryButtonContent(
    private val viewModel: DeviceLocationViewModel
) {
    // Renders the history action in AppBar when the feature flag is enabled.
    @Composable
    operator fun invoke(scope: RowScope) {
        // When the flag is off, nothing is emitted, and the row's other contents are laid out as
        // if the button were absent.
        if (FeatureFlags.LOCATION_HISTORY) {
            // The 12 dp end padding keeps the button away from the row's trailing edge.
            RMSTextButton(
                modifier = Modifier.padding(end = 12.dp),
                text = "History",
                contentColor = Color.White,
                onClick = HistoryAction(viewModel)
            )
        }
    }
}
