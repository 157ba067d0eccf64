/*
 * Shows a confirmation list of items that may be deleted, each row toggled by tapping, with
 * Confirm and Cancel buttons below. Selection logic is left to the caller: a row tap hands its
 * item to onToggle, and each row collects the item's isSelected flow itself so it redraws when
 * that flow changes. Confirm is enabled only while the caller passes anySelected as true. Both
 * buttons do nothing but call the supplied callbacks.
 */
package com.renvozo.rms.composition.presentation.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.renvozo.rms.compose.components.buttons.TLTButton
import com.renvozo.rms.compose.components.buttons.TLTButtonType
import com.renvozo.rms.compose.components.checkbox.TLTCheckBox
import com.renvozo.rms.compose.components.elements.TLTDivider
import com.renvozo.rms.compose.components.text.Subtitle
import com.renvozo.rms.composition.compose.text.style.listTileTitleTextStyle
import com.renvozo.rms.composition.presentation.ConfirmItemsDeletionViewModel

@Composable
fun ConfirmItemsDeletionView(
    items: List<ConfirmItemsDeletionViewModel.Item>,
    anySelected: Boolean,
    onToggle: (ConfirmItemsDeletionViewModel.Item) -> Unit,
    onConfirm: () -> Unit,
    onCancel: () -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Weight with fill = false lets the list shrink to its content, yet keeps a long list from
        // pushing the button row off the bottom of the column.
        LazyColumn(
            modifier = Modifier.weight(1f, fill = false),
        ) {
            itemsIndexed(items) { index, item ->
                DeletionListTile(item = item, onClick = { onToggle(item) })
                // Dividers go only between rows: with 3 items, dividers follow indexes 0 and 1,
                // and none follows the last row.
                if (index < items.size - 1) {
                    TLTDivider(modifier = Modifier.padding(horizontal = 16.dp))
                }
            }
        }
        Row(
            modifier = Modifier.padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            TLTButton(
                modifier = Modifier.weight(1f),
                text = "Confirm",
                type = TLTButtonType.DESTRUCTIVE,
                isEnabled = anySelected,
                onClick = onConfirm
            )
            TLTButton(
                modifier = Modifier.weight(1f),
                text = "Cancel",
                type = TLTButtonType.NEUTRAL,
                onClick = onCancel
            )
        }
    }
}

@Composable
private fun DeletionListTile(
    modifier: Modifier = Modifier,
    item: ConfirmItemsDeletionViewModel.Item,
    onClick: () -> Unit,
) {
    // collectAsState without an initial value works on a StateFlow, so the tile starts from its
    // current value and recomposes on each change.
    val isSelectedState = item.isSelected.collectAsState()

    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(
                onClick = onClick
            )
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // No change handler is passed here, so toggling goes through the row's onClick.
        TLTCheckBox(
            checked = isSelectedState.value,
            onCheckedChange = null,
        )
        Column(
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            Text(
                text = item.name,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = listTileTitleTextStyle().copy(
                    fontWeight = if (isSelectedState.value) FontWeight.SemiBold else FontWeight.Normal
                ),
            )
            // With a null description no subtitle is drawn, and the row shows only the title.
            item.description?.let { description ->
                Subtitle(
                    text = description,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }
    }
}
