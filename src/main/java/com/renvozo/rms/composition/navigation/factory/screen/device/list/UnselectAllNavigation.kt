/*
 * Renders a back navigation button whose click calls the view model's onUnselectAll instead of
 * navigating back.
 */
package com.renvozo.rms.composition.navigation.factory.screen.device.list

import androidx.compose.runtime.Composable
import com.renvozo.features.devices.DevicesViewModel
import com.renvozo.rms.composition.compose.button.BackNavigationButton

@Composable
internal fun UnselectAllNavigation(viewModel: DevicesViewModel) {
    BackNavigationButton(
        onClick = viewModel::onUnselectAll,
    )
}
