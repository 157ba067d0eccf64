/*
 * Renders a scrollable card of a device's service settings from the view model's device state
 * flow. ManageServicesView collects that state and passes each field to one of two private row
 * builders. ToggleItemRow handles the three switchable settings and shows an on/off label, or a
 * spinner while a toggle is in progress. ItemRow handles four read-only label/value pairs. Switch
 * taps go straight to the matching view model handler, and the rows keep no state of their own, so
 * what they show changes only when the state emits again.
 */
package com.renvozo.rms.composition.presentation.view.device.manage_services

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.renvozo.features.manage_services.ManageServicesViewModel
import com.renvozo.rms.compose.components.cards.TLTCard
import com.renvozo.rms.compose.components.elements.TLTDivider
import com.renvozo.rms.compose.components.loading.TLTCircularProgressIndicator
import com.renvozo.rms.compose.components.switch_.TLTSwitch
import com.renvozo.rms.compose.components.text.Subtitle
import com.renvozo.rms.composition.compose.common.ItemRow
import com.renvozo.rms.composition.compose.text.LeadingText
import com.renvozo.rms.composition.compose.text.TrailingText

@Composable
fun ManageServicesView(viewModel: ManageServicesViewModel) {
    // collectAsState recomposes this function on every emission of the state flow, and `by`
    // unwraps the current value.
    val state by viewModel.device.state.collectAsState()

    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp)
            .padding(top = 8.dp, bottom = 16.dp)
    ) {
        // Rows are separated by spacer, divider, spacer groups: 7dp gaps between toggle rows, 12dp
        // between read-only rows, and 7dp above and 12dp below the divider where the two kinds
        // meet.
        TLTCard {
          Column(modifier = Modifier.padding(16.dp)) {
              // Only this row passes enabled, so state.serviceToggleable can also lock the service
              // switch; the other two rows use the default of true.
              ToggleItemRow(
                  name = "Service",
                  checked = state.serviceEnabled,
                  toggling = state.togglingService,
                  enabled = state.serviceToggleable,
                  onToggle = viewModel::onToggleService,
              )
              Spacer(modifier = Modifier.height(7.dp))
              TLTDivider()
              Spacer(modifier = Modifier.height(7.dp))

              ToggleItemRow(
                  name = "Monitoring",
                  checked = state.monitoringEnabled,
                  toggling = state.togglingMonitoring,
                  onToggle = viewModel::onToggleMonitoring,
              )
              Spacer(modifier = Modifier.height(7.dp))
              TLTDivider()
              Spacer(modifier = Modifier.height(7.dp))

              ToggleItemRow(
                  name = "Auto extend",
                  checked = state.autoExtendCredit,
                  toggling = state.togglingAutoExtend,
                  onToggle = viewModel::onToggleAutoExtend,
              )
              Spacer(modifier = Modifier.height(7.dp))
              TLTDivider()
              Spacer(modifier = Modifier.height(12.dp))

              ItemRow(name = "Management type", value = state.managementType)
              Spacer(modifier = Modifier.height(12.dp))
              TLTDivider()
              Spacer(modifier = Modifier.height(12.dp))

              ItemRow(name = "Service expires at", value = state.serviceExpiresAt)
              Spacer(modifier = Modifier.height(12.dp))
              TLTDivider()
              Spacer(modifier = Modifier.height(12.dp))

              ItemRow(name = "Data type", value = state.dataCreditType)
              Spacer(modifier = Modifier.height(12.dp))
              TLTDivider()
              Spacer(modifier = Modifier.height(12.dp))

              ItemRow(name = "Remaining data", value = state.remainingData)

          }
        }
    }
}


/**
 * Calls the shared ItemRow with zero padding so rows sit flush inside the card's 16dp padding; the
 * call below resolves to the imported ItemRow because only that one takes padding and a content
 * lambda.
 */
@Composable
private fun ItemRow(name: String, value: String) {
    ItemRow(
        padding = PaddingValues(0.dp),
    ) {
        LeadingText(value = name)
        TrailingText(value)
    }
}

@Composable
private fun ToggleItemRow(
    name: String,
    checked: Boolean,
    toggling: Boolean,
    enabled: Boolean = true,
    onToggle: () -> Unit,
) {
    ItemRow(
        padding = PaddingValues(0.dp),
    ) {
        // weight(1f) gives the name all leftover width, which pushes the status label and switch
        // to the end of the row.
        LeadingText(modifier = Modifier.weight(1f), value = name)
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Animates between the spinner (toggling true) and the on/off label whenever toggling
            // flips; the label follows checked, so it shows the new value only once the state
            // updates checked.
            AnimatedContent(
                targetState = toggling,
                label = "animation_toggle_status",
            ) {
                if (it)
                    TLTCircularProgressIndicator(size = 20.dp)
                else
                    Subtitle(
                        if (checked) "on" else "off",
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
            }
            Spacer(modifier = Modifier.width(4.dp))
            // enabled is true only when toggling is false and enabled is true, so the switch
            // cannot fire onToggle again while a change is in progress. The switch's proposed
            // value is ignored, and it moves only when checked changes in state.
            TLTSwitch(
                checked = checked,
                enabled = !toggling && enabled,
                onCheckedChange = { onToggle() },
            )
        }
    }
}
