/*
 * Builds the location row of a lazy list: a spacer, then an exposed dropdown box with the location
 * field and zone menu, another spacer, and a text button that asks the view model to choose a
 * location on a map. The class holds no state of its own and passes its states and model straight
 * to LocationDropdownMenu. The box and the menu share isLocationExpanded, so expansion changes
 * from either side stay in step.
 */
package com.renvozo.rms.composition.presentation.view.hub.create_new

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.renvozo.features.newvpnhub.NewVPNHubViewModel
import com.renvozo.features.newvpnhub.Zone
import com.renvozo.rms.compose.components.textField.TextFieldState
import com.renvozo.rms.composition.compose.button.RMSTextButton

@OptIn(ExperimentalMaterial3Api::class)
internal class NewVPNHubLocationItem(
    private val model: NewVPNHubViewModel,
    private val isLocationExpanded: MutableState<Boolean>,
    private val selectedZone: State<Zone?>,
    private val locationFieldState: MutableState<TextFieldState?>,
    private val zones: State<List<Zone>>,
) {

    @Composable
    fun LazyItemScope.Content() {
        Spacer(modifier = Modifier.height(20.dp))
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // onExpandedChange is remembered per state object, so recomposition keeps the same
            // LocationExpandedChange instead of creating a new one each time.
            ExposedDropdownMenuBox(
                expanded = isLocationExpanded.value,
                onExpandedChange = remember(isLocationExpanded) {
                    LocationExpandedChange(isLocationExpanded)
                }
            ) {
                with(LocationDropdownMenu(model, isLocationExpanded, selectedZone, locationFieldState, zones)) {
                    Content()
                }
            }
        }

        Spacer(modifier = Modifier.height(12.dp))

        // SelectLocationAction is not remembered, so each recomposition creates a new instance
        // that forwards the click to onSelectLocation.
        RMSTextButton(
            onClick = SelectLocationAction(model),
            content = ComposableSingletonsNewVPNHubViewKt.selectLocationOnMap
        )
    }
}
