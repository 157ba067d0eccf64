/*
 * Renders the virtual network IP address as one lazy-list row. The shared configuration state goes
 * straight to IpRowContent, which lays out the label and value inside an ItemRow with 16dp of
 * horizontal padding.
 */
package com.renvozo.rms.composition.presentation.view.hub.configuration

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.unit.dp

import com.renvozo.features.vpnhubs.details.configuration.HubConfigurationState
import com.renvozo.rms.composition.compose.common.ItemRow

internal class IpItem(
    private val configurationState: State<HubConfigurationState>
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        scope.apply {
            ItemRow(padding = PaddingValues(horizontal = 16.dp)) {
                // A fresh IpRowContent is built on each composition and reads the State's value
                // itself, so a change in hub state recomposes this row.
                IpRowContent(configurationState).invoke(this)
            }
        }
    }
}
