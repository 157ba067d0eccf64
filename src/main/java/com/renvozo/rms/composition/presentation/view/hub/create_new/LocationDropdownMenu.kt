/*
 * Renders the location picker inside an ExposedDropdownMenuBox: a read-only labeled field showing
 * the selected zone, and a dropdown listing all zones. The field click, the dismiss action and the
 * zone items all read or write the single isLocationExpanded state, so they open and close one
 * menu. The selected zone is only read here, and changes arrive from outside.
 */
package com.renvozo.rms.composition.presentation.view.hub.create_new

import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.renvozo.features.newvpnhub.NewVPNHubViewModel
import com.renvozo.features.newvpnhub.Zone
import com.renvozo.rms.compose.components.textField.TextFieldState
import com.renvozo.rms.composition.compose.text_field.LabeledTextField

@OptIn(ExperimentalMaterial3Api::class)
internal class LocationDropdownMenu(
    private val model: NewVPNHubViewModel,
    private val isLocationExpanded: MutableState<Boolean>,
    private val selectedZone: State<Zone?>,
    private val locationFieldState: MutableState<TextFieldState?>,
    private val zones: State<List<Zone>>,
) {

    @Composable
    fun ExposedDropdownMenuBoxScope.Content() {
        // The empty onValueChange and readOnly mean the text changes only when selectedZone
        // changes, and a null zone shows an empty string.
        LabeledTextField(
            value = selectedZone.value?.name.orEmpty(),
            onValueChange = {},
            label = "Location",
            readOnly = true,
            onExplain = model::onExplainLocationField,
            onClick = remember(isLocationExpanded) { LocationFieldClick(isLocationExpanded) },
            state = locationFieldState.value,
            modifier = Modifier.menuAnchor(),
            trailingIcon = { LocationTrailingIcon(isLocationExpanded)() }
        )

        // The click and dismiss handlers are remembered per state object, so they are rebuilt only
        // if a different MutableState is passed in.
        DropdownMenu(
            expanded = isLocationExpanded.value,
            onDismissRequest = remember(isLocationExpanded) {
                LocationDismissAction(isLocationExpanded)
            },
            modifier = Modifier.exposedDropdownSize()
        ) {
            with(ZoneMenuItems(zones, selectedZone, model, isLocationExpanded)) { Content() }
        }
    }
}
