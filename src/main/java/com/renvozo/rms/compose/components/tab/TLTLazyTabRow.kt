/*
 * Renders a horizontally scrolling row of text tabs in which the caller owns selectedIndex, the
 * highlighted tab. Each change of selectedIndex checks the selected tab against the row's current
 * layout and scrolls only when that tab is not fully shown. Taps report the tapped index back
 * through onClick.
 */
package com.renvozo.rms.compose.components.tab

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun TLTLazyTabRow(
    selectedIndex: Int,
    items: List<String>,
    contentPadding: PaddingValues = PaddingValues(0.dp, 0.dp),
    onClick: (index: Int) -> Unit
) {
    // Kept across recompositions so that the effect below can read the row's layout and scroll it.
    val lazyListState = rememberLazyListState()
    val selected = remember { mutableIntStateOf(selectedIndex) }

    // Scroll the selected tab into view only when it is not fully visible
    LaunchedEffect(selectedIndex) {
        // A tab missing from visibleItemsInfo counts as not visible. With a viewport from 0 to
        // 360, a tab at offset 300 with size 100 ends at 400, so it is scrolled to.
        val isVisible = lazyListState.layoutInfo.visibleItemsInfo.firstOrNull {
            it.index == selectedIndex
        }?.run {
            offset + size <= lazyListState.layoutInfo.viewportEndOffset
                    && offset >= lazyListState.layoutInfo.viewportStartOffset
        } ?: false

        selected.intValue = selectedIndex

        // A negative selectedIndex never triggers a scroll.
        if (!isVisible && selected.intValue >= 0) {
            lazyListState.animateScrollToItem(index = selectedIndex)
        }
    }

    LazyRow(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.background),
        state = lazyListState,
        contentPadding = contentPadding,
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        itemsIndexed(items) { index, label ->
            val isSelected = selectedIndex == index

            // Tapping the tab that is already selected does not call onClick.
            TLTTabItem(
                isSelected = isSelected,
                onClick = { if (selectedIndex != index) onClick(index) },
                label = label
            )
        }
    }
}
