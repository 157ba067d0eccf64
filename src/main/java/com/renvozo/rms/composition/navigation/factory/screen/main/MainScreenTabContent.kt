/*
 * Draws the selected tab's screen. It reads selectedTab.value, calls its screen(), casts the
 * result to Screen and composes it. Reading the State here recomposes this part when the tab
 * changes.
 */
package com.renvozo.rms.composition.navigation.factory.screen.main

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

import com.renvozo.feature.Screen
import com.renvozo.rms.composition.presentation.Tab

internal class MainScreenTabContent(
    private val selectedTab: State<Tab>,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        (
            (
                ((selectedTab.value.screen()) as Screen).Compose()
                )
            )
    }
}
