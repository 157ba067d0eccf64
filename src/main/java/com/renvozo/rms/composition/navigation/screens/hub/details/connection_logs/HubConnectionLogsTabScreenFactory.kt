package com.renvozo.rms.composition.navigation.screens.hub.details.connection_logs

import androidx.compose.runtime.Composable
import com.renvozo.features.vpnhubs.details.connection_logs.ConnectionLogsViewModel

/**
 * Draws the screen's content from a view model the screen supplies.
 */
interface HubConnectionLogsTabScreenFactory {
    @Composable
    fun Compose(viewModel: ConnectionLogsViewModel)
}
