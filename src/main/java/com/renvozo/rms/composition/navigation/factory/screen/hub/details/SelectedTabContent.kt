/*
 * Draws the body of the selected tab by calling its factory() and composing the result.
 */
package com.renvozo.rms.composition.navigation.factory.screen.hub.details

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

import com.renvozo.features.vpnhubs.details.HubDetailsTab

internal class SelectedTabContent(
    private val selectedTab: State<HubDetailsTab>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Reading selectedTab.value here makes a change of tab recompose this content.
        selectedTab.value.factory().Compose()
    }
}
