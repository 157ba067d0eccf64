/*
 * Supplies the composable UI that ActiveHubSessionsScreen draws with its already resolved view
 * model.
 */
package com.renvozo.rms.composition.navigation.screens.hub.active_sessions

import androidx.compose.runtime.Composable
import com.renvozo.features.activehubsessions.ActiveHubSessionsViewModel

interface ActiveHubSessionsScreenFactory {

    @Composable
    fun Compose(viewModel: ActiveHubSessionsViewModel)
}
