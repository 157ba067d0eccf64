package com.renvozo.rms.composition.navigation.factory.screen.main

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import com.renvozo.rms.composition.presentation.Tab

/**
 * Provides a composable icon for a [tab].
 *
 * Resolves drawable resource based on [tab] type and [selected] state.
 *
 * @property tab Navigation tab for icon resolution
 * @property selected Indicates if the tab is currently selected
 */
internal class TabIcon(
    private val tab: Tab,
    private val selected: Boolean
) : @Composable () -> Unit {

    /**
     * Composable implementation for the tab icon.
     */
    @Composable
    override fun invoke() {
        // The icon depends on both type and selection. Because selected is a constructor field, a
        // new TabIcon is needed whenever selection changes.
        val resId = resourceId(tab.type, selected)
        // The tab title doubles as the description read by accessibility services.
        Icon(
            painterResource(resId),
            contentDescription = tab.type.getTitle()
        )
    }
}
