/*
 * Renders a filter screen from a view model's filter store: a scrollable list of filter sections
 * above an Apply button. Each section shows a title. Sections flagged view-all become tappable to
 * open the filter and show their current selections as chips. Sections flagged normal list their
 * values inline as radio buttons or checkboxes. Taps are forwarded to the view model
 * (onOpenFilter, onApply) or to the filter model (onToggle), and what is drawn follows the
 * collected state flows, with no selection state kept locally.
 */
package com.renvozo.rms.composition.presentation.view.filter

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.renvozo.features.filtersnew.FiltersViewModel
import com.renvozo.features.filtersnew.shared.model.FilterModel
import com.renvozo.rms.compose.components.buttons.TLTButton
import com.renvozo.rms.compose.components.checkbox.TLTCheckBox
import com.renvozo.rms.compose.components.checkbox.TLTRadioButton
import com.renvozo.rms.compose.components.chip.TLTFilteredChip
import com.renvozo.rms.compose.components.elements.TLTDivider
import com.renvozo.rms.compose.components.modifier.clickableWithoutIndication
import com.renvozo.rms.composition.compose.common.DisclosureIndicator

@Composable
fun FiltersView(model: FiltersViewModel) {
    // Collecting here recomposes the whole screen whenever the store emits a new filter list.
    val filterStore by model.filterStore.collectAsState()

    Column {
        TLTDivider()
        // Weight 1 gives the list only the height left after the dividers and button, so the Apply
        // button stays pinned at the bottom however many filters there are.
        LazyColumn(modifier = Modifier.weight(1f)) {
            itemsIndexed(filterStore.data) { index, filter ->
                Filter(filter) {
                    // This lambda becomes Filter's onViewAll, which is only clickable when the
                    // filter is view-all, so other filters never reach onOpenFilter.
                    model.onOpenFilter(filter)
                }
                // Divider between filters, none after the last one
                if (index < filterStore.data.size - 1) {
                    TLTDivider()
                }
            }
        }

        TLTDivider()
        TLTButton(
            modifier = Modifier.padding(16.dp),
            text = "Apply",
            onClick = model::onApply
        )
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun Filter(
    model: FilterModel,
    onViewAll: () -> Unit = {}
) {
    // The tap target covers the whole section, but the click is enabled only for view-all filters.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                enabled = model.isViewAll,
                onClick = onViewAll
            )
            .padding(vertical = 20.dp),
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Weight 1 lets a long title shrink to one ellipsized line instead of pushing the
            // disclosure indicator out of the row.
            Text(
                modifier = Modifier.weight(1f),
                text = model.title,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.titleSmall,
            )
            if (model.isViewAll) {
                Spacer(Modifier.width(12.dp))
                DisclosureIndicator(contentDescription = "View all")
            }
        }

        // This block and the view-all block below are checked independently, so a filter with both
        // flags would show inline values and chips together.
        if (model.isNormal && model.list.isNotEmpty()) {
            Spacer(Modifier.height(16.dp))

            Column(
                modifier = Modifier.padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.spacedBy(18.dp)
            ) {
                // Each value collects its own state, so a value's checked mark redraws from that
                // value's flow after onToggle.
                model.list.forEach { item ->
                    val state by item.state.collectAsState()
                    FilterValueTile(
                        title = item.name,
                        value = state.selected,
                        onCheckedChange = {
                            model.onToggle(item)
                        },
                        selectionType = model.selectionType,
                    )
                }
            }
        }

        if (model.isViewAll) {
            // The selected list is collected only for view-all filters, and nothing is drawn when
            // it is empty.
            val selected by model.selected.collectAsState()
            if (selected.isNotEmpty()) {
                Spacer(Modifier.height(8.dp))

                FlowRow(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalArrangement = Arrangement.Top,
                ) {
                    selected.forEach { item ->
                        Box(
                            modifier = Modifier.padding(top = 8.dp),
                            contentAlignment = Alignment.TopStart,
                        ) {
                            // Labels fall back from the name to the prefix to "#" plus the id; for
                            // example, an empty name, a null prefix and id 7 give "#7".
                            // Single-selection chips get a null onRemove, while others call
                            // onToggle with that item.
                            TLTFilteredChip(
                                text = item.name.ifEmpty{ item.prefix ?: "#${item.id}" },
                                onRemove = if (model.selectionType == FilterModel.SelectionType.SINGLE) null else {
                                    {
                                        model.onToggle(item)
                                    }
                                }
                            )
                        }
                    }
                }
            }
        }
    }
}


@Composable
private fun FilterValueTile(
    modifier: Modifier = Modifier,
    title: String,
    value: Boolean,
    onCheckedChange: () -> Unit,
    selectionType: FilterModel.SelectionType,
) {
    // The whole row, title included, handles the click with no ripple, so tapping the text toggles
    // the value too.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickableWithoutIndication(
                onClick = { onCheckedChange() }
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Controls get null instead of a callback, so the row's click is their only handler.
        // Selection types other than SINGLE and MULTIPLE draw no control but keep the 8 dp spacer.
        when (selectionType) {
            FilterModel.SelectionType.SINGLE -> TLTRadioButton(value, null)
            FilterModel.SelectionType.MULTIPLE -> TLTCheckBox(value, null)
            else -> {}
        }

        Spacer(Modifier.width(8.dp))
        // Selected values are drawn in weight 600 so they stand out from unselected ones.
        Text(
            text = title,
            fontWeight = if (value) FontWeight.W600 else FontWeight.Normal,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}
