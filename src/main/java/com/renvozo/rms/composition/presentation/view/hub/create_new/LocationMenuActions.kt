package com.renvozo.rms.composition.presentation.view.hub.create_new

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

import com.renvozo.features.newvpnhub.NewVPNHubViewModel
import com.renvozo.features.newvpnhub.Zone

/** Sets the location menu's expanded flag to the value the dropdown box asks for. */
internal class LocationExpandedChange(private val isLocationExpanded: MutableState<Boolean>) : (Boolean) -> Unit {
    override fun invoke(expanded: Boolean) {
        isLocationExpanded.value = expanded
    }
}

/** A tap on the read-only location field opens the menu. */
internal class LocationFieldClick(private val isLocationExpanded: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        isLocationExpanded.value = true
    }
}

internal class LocationDismissAction(private val isLocationExpanded: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        isLocationExpanded.value = false
    }
}

@OptIn(ExperimentalMaterial3Api::class)
internal class LocationTrailingIcon(private val isLocationExpanded: MutableState<Boolean>) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ExposedDropdownMenuDefaults.TrailingIcon(expanded = isLocationExpanded.value)
    }
}

/** The zone's name, in the primary colour while it is the selected zone. */
internal class ZoneMenuItemText(private val zone: Zone, private val selectedZone: State<Zone?>) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(
            text = zone.name,
            color = if (selectedZone.value == zone) MaterialTheme.colorScheme.primary else Color.Unspecified,
        )
    }
}

/** Picks the zone and closes the menu. */
internal class ZoneMenuItemClick(
    private val model: NewVPNHubViewModel,
    private val zone: Zone,
    private val isLocationExpanded: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        model.onLocationChanged(zone)
        isLocationExpanded.value = false
    }
}
