/*
 * Shows a FullList's items as chips in a vertically scrolling, wrapping flow. FullListView chooses
 * a layout from the list type, and the private helper draws one chip per item.
 */
package com.renvozo.rms.composition.presentation.view.full_list

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.renvozo.rms.compose.components.chip.TLTChip
import com.renvozo.rms.compose.components.tab.unselectedTabItemColor
import com.renvozo.rms.composition.navigation.modals.full_list.FullList

@Composable
fun FullListView(contentPadding: PaddingValues, list: FullList) {
    // Only the CHIP type draws anything, so any other type leaves the content empty.
    if (list.type == FullList.Type.CHIP) {
        TLTChipFullList(
            Modifier
                .verticalScroll(rememberScrollState())
                .padding(contentPadding),
            list.items,
        )
    }
}

@Composable
private fun TLTChipFullList(modifier: Modifier, items: List<String>) {
    // FlowRow starts a new line when a row fills and keeps 8 dp between chips both across and
    // down.
    FlowRow(
        modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        items.forEach { item ->
            TLTChip(unselectedTabItemColor) {
                Text(item)
            }
        }
    }
}
