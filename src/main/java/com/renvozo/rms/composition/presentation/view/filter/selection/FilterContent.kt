/*
 * Renders a scrollable list of filter values, each with a selection marker, and pins a divider and
 * an Apply button beneath it. FilterContent draws one FilterValueTile per FilterValue and reads
 * each value's state flow, so a row recomposes when its name, prefix, description or selected flag
 * changes. Taps do not change selection here; they pass the tapped FilterValue to onSelect, and
 * the row shows whatever selected flag its state carries next. Extra lazy items supplied through
 * scope are appended after the values, inside the same scrolling list.
 */
package com.renvozo.rms.composition.presentation.view.filter.selection

import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.renvozo.features.filtersnew.shared.FilterValue
import com.renvozo.features.filtersnew.shared.model.FilterModel
import com.renvozo.rms.compose.components.buttons.TLTButton
import com.renvozo.rms.compose.components.checkbox.TLTCheckBox
import com.renvozo.rms.compose.components.checkbox.TLTRadioButton
import com.renvozo.rms.compose.components.elements.TLTDivider
import com.renvozo.rms.compose.components.modifier.clickableWithoutIndication
import com.renvozo.rms.compose.components.state.getImeWithNavigationBarsPadding
import com.renvozo.rms.compose.components.text.Subtitle
import com.renvozo.rms.compose.components.utils.NoOverscrollEffect

/**
 * listState defaults to a state remembered in this composition, so passing one in lets the caller
 * read or drive the scroll position. applyEnabled only toggles the button, and onApply takes no
 * arguments.
 */
@Composable
fun FilterContent(
    list: List<FilterValue>,
    listState: LazyListState = rememberLazyListState(),
    onSelect: (FilterValue) -> Unit,
    onApply: () -> Unit,
    applyEnabled : Boolean,
    selectionType: FilterModel.SelectionType,
    scope: LazyListScope.() -> Unit = {}
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(bottom = getImeWithNavigationBarsPadding(8.dp).value),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        NoOverscrollEffect {
            LazyColumn(
                modifier = Modifier.weight(1f),
                state = listState,
                contentPadding = PaddingValues(16.dp)
            ) {
                // Items are keyed by filter.id, so row state follows a value when the list
                // reorders. Compose rejects duplicate keys, so ids must be unique within list.
                itemsIndexed(items = list, key = { _, filter -> filter.id }) { index, filter ->
                    val data by filter.state.collectAsState()
                    FilterValueTile(
                        title = data.name.ifEmpty { "-" },
                        prefix = data.prefix,
                        description = data.description,
                        value = data.selected,
                        selectionType = selectionType,
                        onCheckedChange = {
                            onSelect(filter)
                        }
                    )
                    // The gap goes only between values. With three items, indices 0 and 1 get an
                    // 18dp spacer and index 2, the lastIndex, gets none, so nothing trails before
                    // the scope items.
                    if (index < list.lastIndex) {
                        Spacer(modifier = Modifier.height(18.dp))
                    }
                }
                // Caller items come after every value and share the list's 16dp content padding
                // and scrolling.
                scope()
            }
        }


        TLTDivider()
        TLTButton(
            modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 8.dp),
            text = "Apply",
            isEnabled = applyEnabled,
            onClick = onApply
        )
    }
}

@Composable
private fun FilterValueTile(
    modifier: Modifier = Modifier,
    title: String,
    prefix: String? = null,
    description: String? = null,
    value: Boolean,
    selectionType: FilterModel.SelectionType,
    onCheckedChange: () -> Unit,
) {
    // The whole row is the tap target and shows no click indication, so tapping the text counts
    // the same as tapping the marker.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickableWithoutIndication { onCheckedChange() },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // SINGLE shows a radio button and MULTIPLE a checkbox. Any other selection type shows no
        // marker, but the row stays clickable.
        when(selectionType){
            FilterModel.SelectionType.SINGLE -> TLTRadioButton(value, null)
            FilterModel.SelectionType.MULTIPLE -> TLTCheckBox(value, null)
            else -> {}
        }
        Spacer(modifier = Modifier.width(8.dp))
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                prefix?.let {
                    Subtitle(text = it, overflow = TextOverflow.Ellipsis, maxLines = 1)
                    Spacer(modifier = Modifier.width(2.dp))
                }

                // A selected value's title is drawn at weight W600. Weight 1f lets the title fill
                // the width left after the prefix and ellipsize on one line.
                Text(
                    text = title,
                    fontWeight = if (value) FontWeight.W600 else FontWeight.Normal,
                    modifier = Modifier.weight(1f),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
            description?.let {
                Spacer(modifier = Modifier.height(2.dp))
                // The description stays on one line and scrolls as a marquee for Int.MAX_VALUE
                // iterations rather than being cut off.
                Subtitle(
                    modifier = Modifier.basicMarquee(iterations = Int.MAX_VALUE),
                    maxLines = 1,
                    text = it
                )
            }
        }
    }
}
