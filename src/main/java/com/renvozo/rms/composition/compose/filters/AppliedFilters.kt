/*
 * Shows the applied filters as a header with a "FILTERS" title and a Reset button, above a
 * horizontally scrolling row of removable chips, one for each filter value. Each chip follows its
 * value's own state, so a changed name redraws that chip without a new list. Reset and removal are
 * only passed up through the callbacks, and the list itself is never changed here.
 */
package com.renvozo.rms.composition.compose.filters

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.renvozo.features.filtersnew.shared.FilterValue
import com.renvozo.rms.compose.components.chip.TLTScopedFilteredChip
import com.renvozo.rms.compose.components.text.SectionTitle
import com.renvozo.rms.composition.compose.button.RMSTextButton
import com.renvozo.rms.composition.presentation.RenvozoThemeWrapper

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun AppliedFilters(
    modifier: Modifier = Modifier,
    list: List<FilterValue>,
    onResetFilters: () -> Unit,
    onUnselectFilter: (FilterValue) -> Unit,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            SectionTitle(
                modifier = Modifier.weight(1f),
                text = "FILTERS",
            )
            RMSTextButton(
                text = "Reset",
                onClick = onResetFilters,
            )
        }

        Spacer(modifier = Modifier.height(8.dp))

        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(horizontal = 16.dp),
        ) {
            // The key is the parent key followed by the id. It stays stable while items are
            // removed, so animateItemPlacement can slide the remaining chips into place.
            itemsIndexed(items = list, key = { _, it -> "${it.parent.key}${it.id}" }) { index, it ->
                Row(
                    modifier = Modifier.animateItemPlacement(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // Each item collects its own state, so only that chip recomposes when its
                    // value changes.
                    val value by it.state.collectAsState()
                    // onRemove gets the original FilterValue, not the collected state value.
                    TLTScopedFilteredChip(
                        scope = it.parent.title,
                        // Falls back to the prefix, then to "#id", when the name is empty
                        text = value.name.ifEmpty { value.prefix ?: "#${value.id}" },
                        onRemove = { onUnselectFilter(it) }
                    )

                    // The spacer goes only between chips. With three items, indices 0 and 1 get
                    // one and index 2 does not, so there is no extra gap at the end.
                    if (index < list.size - 1) {
                        Spacer(modifier = Modifier.width(8.dp))
                    }
                }
            }
        }
    }
}

@Preview
@Composable
private fun AppliedFiltersPreview() {
    // With an empty list the preview shows only the header and an empty row.
    RenvozoThemeWrapper {
        AppliedFilters(
            list = emptyList(),
            onResetFilters = {},
            onUnselectFilter = {},
        )
    }
}
