/*
 * Emits one dropdown item per zone, with its text drawn by ZoneMenuItemText and its click handled
 * by ZoneMenuItemClick using the shared expansion state.
 */
package com.renvozo.rms.composition.presentation.view.hub.create_new

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.renvozo.features.newvpnhub.NewVPNHubViewModel
import com.renvozo.features.newvpnhub.Zone

internal class ZoneMenuItems(
    private val zones: State<List<Zone>>,
    private val selectedZone: State<Zone?>,
    private val model: NewVPNHubViewModel,
    private val isLocationExpanded: MutableState<Boolean>,
) {

    @Composable
    fun ColumnScope.Content() {
        // Reading zones.value here recomposes the menu when the list changes, and an empty list
        // yields an empty menu.
        for (zone in zones.value) {
            DropdownMenuItem(
                text = { ZoneMenuItemText(zone, selectedZone)() },
                onClick = ZoneMenuItemClick(model, zone, isLocationExpanded),
            )
        }
    }
}
