package com.renvozo.rms.composition.navigation.screens.hub.details.general_info

import androidx.compose.runtime.Composable
import com.renvozo.features.vpnhubs.details.general_info.GeneralInfoViewModel

/**
 * Draws the screen's content from a view model the screen supplies.
 */
interface HubGeneralInfoTabScreenFactory {
    @Composable
    fun Compose(viewModel: GeneralInfoViewModel)
}
