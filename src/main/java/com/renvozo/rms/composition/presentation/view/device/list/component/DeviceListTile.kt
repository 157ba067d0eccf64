/*
 * Renders one device row in a list, sending a tap or long press anywhere on the row to the
 * caller's callbacks. In selection mode a checkbox area appears with its own select handler. The
 * checked state is read from the device's own state flow, so the checkbox redraws when that flow
 * emits, without the caller passing a flag. Selection mode animates the leading checkbox in and
 * the trailing chevron out. The middle column shows warnings, status colour and name on the first
 * line, and model, company id and company name on the second.
 */
package com.renvozo.rms.composition.presentation.view.device.list.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.renvozo.features.devices.Device
import com.renvozo.rms.R
import com.renvozo.rms.compose.components.StatusCircle
import com.renvozo.rms.compose.components.checkbox.TLTCheckBox
import com.renvozo.rms.compose.components.modifier.clickableWithoutIndication
import com.renvozo.rms.compose.components.text.Subtitle
import com.renvozo.rms.composition.compose.colors.toColor
import com.renvozo.rms.composition.compose.device.DeviceWarningsSign
import com.renvozo.rms.composition.compose.text.style.listTileTitleTextStyle

@Composable
fun DeviceListTile(
    modifier: Modifier = Modifier,
    device: Device,
    isSelectionMode: Boolean,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
    onSelect: () -> Unit,
    onExplainWarnings: () -> Unit,
) {
    // Collecting here ties recomposition to the device's own selection flow, separate from the
    // isSelectionMode flag passed in by the caller.
    val isSelected by device.isSelected.collectAsState()

    Row(
        modifier = modifier
            .combinedClickable(
                onClick = onClick,
                onLongClick = onLongClick,
            )
            .padding(16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        AnimatedVisibility(
            visible = isSelectionMode
        ) {
            Row {
                // The click is handled by this box rather than by the checkbox, and without
                // indication, so tapping the checkbox calls onSelect instead of the row's onClick
                // and draws no extra ripple.
                Box(
                    modifier = Modifier.clickableWithoutIndication(
                        onClick = onSelect
                    ),
                    contentAlignment = Alignment.TopStart,
                ) {
                    TLTCheckBox(isSelected, null)
                }
                Spacer(Modifier.width(16.dp))
            }
        }

        // Weight 1f gives this column the width left after the checkbox and chevron, so long text
        // ellipsizes instead of pushing the chevron out of the row.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ){
                // The warning sign is drawn only when warnings is non-null, and its own tap goes
                // to onExplainWarnings.
                device.warnings?.let {
                    DeviceWarningsSign(
                        type = it.type,
                        onClick = onExplainWarnings
                    )
                }
                StatusCircle(device.status.toColor())
                // Weight with fill set to false lets a long name shrink and ellipsize on one line,
                // while a short name keeps its natural width and stays next to the status circle.
                Text(
                    text = device.name.toUI(),
                    modifier = Modifier.weight(1f, fill = false),
                    style = listTileTitleTextStyle(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Subtitle(
                    text = device.model,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                Subtitle(
                    text = "|",
                )
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The trailing space separates the id from the company name, so companyId 42
                    // renders as "#42 " followed by the name. This part uses the surrounding
                    // content colour instead of the colour Subtitle is given by default.
                    Subtitle(
                        text = "#${device.companyId} ",
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        color = LocalContentColor.current,
                    )
                    Subtitle(
                        text = device.companyName,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
            }
        }

        AnimatedVisibility(
            visible = !isSelectionMode
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_chevron_right),
                tint = MaterialTheme.colorScheme.onBackground,
                contentDescription = "",
            )
        }
    }
}
