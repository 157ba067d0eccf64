/*
 * Renders a labeled field whose body is a horizontally scrolling row of removable chips, with an
 * optional add button before the row, an optional explanation button beside the field, and the
 * state label underneath. Border width and color are animated from the optional TextFieldState,
 * and the same state drives the label below the field. The caller owns both the item list and the
 * LazyListState; the field only reports add and remove clicks, so chips change only when the
 * caller passes a new list. The preview keeps its own list and scrolls to the last chip when one
 * is added.
 */
package com.renvozo.rms.composition.compose.text_field

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.renvozo.rms.compose.components.chip.TLTFilteredChip
import com.renvozo.rms.compose.components.layout.TLTScaffold
import com.renvozo.rms.compose.components.textField.TLTTextFieldShape
import com.renvozo.rms.compose.components.textField.TLT_TEXT_FIELD_HEIGHT
import com.renvozo.rms.compose.components.textField.TextFieldState
import com.renvozo.rms.compose.components.textField.Label
import com.renvozo.rms.compose.components.textField.animateTLTTextFieldBorderColor
import com.renvozo.rms.compose.components.textField.animateTLTTextFieldBorderWidth
import com.renvozo.rms.compose.components.textField.getTLTTextFieldBackgroundColor
import com.renvozo.rms.composition.R
import com.renvozo.rms.composition.presentation.RenvozoThemeWrapper

import java.util.UUID

/**
 * Each item's key becomes its LazyRow key, so keys must be unique within items, since Compose
 * rejects duplicate keys in a lazy list; a null textFieldState is passed on unchanged to the
 * border animations and the label.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun LabeledChipListTextField(
    modifier: Modifier = Modifier,
    label: String,
    required: Boolean,
    listState: LazyListState = rememberLazyListState(),
    items: List<ChipFieldItem>,
    textFieldState: TextFieldState?,
    onExplanation: (() -> Unit)? = null,
    onAddItem: (() -> Unit)?,
    onAddItemContentDescription: String? = null,
    onRemove: (ChipFieldItem) -> Unit,
) {
    val borderWidth: Dp by animateTLTTextFieldBorderWidth(
        state = textFieldState
    )
    val borderColor: Color by animateTLTTextFieldBorderColor(
        state = textFieldState,
    )

    Column(modifier = modifier) {
        TextFieldLabel(
            label = label,
            isFieldRequired = required,
        )

        Spacer(modifier = Modifier.height(8.dp))

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // weight(1f) gives the field all the row width left after the explanation button and
            // the 8dp gap, and the fixed height keeps the chips inside one text-field-sized line.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .height(TLT_TEXT_FIELD_HEIGHT)
                    .background(
                        color = getTLTTextFieldBackgroundColor(),
                        shape = TLTTextFieldShape,
                    )
                    .border(borderWidth, borderColor, TLTTextFieldShape),
                contentAlignment = Alignment.CenterStart,
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    if (onAddItem != null) {
                        IconButton(
                            modifier = Modifier.alpha(0.6f),
                            onClick = onAddItem,
                        ) {
                            Icon(
                                painterResource(R.drawable.plus_square),
                                contentDescription = onAddItemContentDescription,
                            )
                        }
                    }

                    // weight(1f) lets the chip row fill what the add button leaves. The 16dp start
                    // inset is applied only when there is no add button, because the button itself
                    // sets the chips off from the border.
                    LazyRow(
                        modifier = Modifier.weight(1f),
                        state = listState,
                        contentPadding = PaddingValues(
                            start = if (onAddItem == null) 16.dp else 0.dp,
                            end = 16.dp,
                        ),
                    ) {
                        // Stable keys let animateItemPlacement slide the remaining chips into
                        // place when one is removed, instead of rebinding chips by position.
                        itemsIndexed(
                            items = items,
                            key = { _, item -> item.key },
                        ) { index, item ->
                            Row(
                                modifier = Modifier.animateItemPlacement(),
                                verticalAlignment = Alignment.Top,
                            ) {
                                TLTFilteredChip(
                                    text = item.value,
                                    onRemove = { onRemove(item) },
                                )

                                // The gap goes only between chips. With 3 items, spacers follow
                                // indices 0 and 1 but not 2, and the trailing edge relies on the
                                // 16dp end padding.
                                if (index < items.size - 1) {
                                    Spacer(modifier = Modifier.width(8.dp))
                                }
                            }
                        }
                    }
                }
            }

            if (onExplanation != null) {
                TextFieldExplanationButton(
                    height = TLT_TEXT_FIELD_HEIGHT,
                    onClick = onExplanation,
                )
            }
        }

        // The label sits below the field and is drawn from the same possibly null state that
        // colors the border.
        textFieldState.Label()
    }
}

/**
 * The key is the full random UUID string and the chip text is its first 7 characters, so the shown
 * text can repeat only in the rare case that the keys share a prefix.
 */
private fun generateChipItem(): ChipFieldItem =
    UUID.randomUUID()
        .toString()
        .let { ChipFieldItem(it, it.take(7)) }

@Preview
@Composable
private fun LabeledChipListTextFieldPreview() {
    val listState = rememberLazyListState()
    // shownItems starts equal to items, so the effect's first run sees the same keys and does not
    // scroll.
    var items: List<ChipFieldItem> by remember { mutableStateOf(List(5) { generateChipItem() }) }
    var shownItems by remember { mutableStateOf(items) }

    // This reruns whenever items is replaced and compares it with the previous snapshot. It
    // scrolls when the list grew, or when the size is the same but the keys differ. A removal
    // shrinks the list and does not scroll. For example, going from 5 to 6 items scrolls to index
    // 5.
    LaunchedEffect(items) {
        val isScrollNeeded: Boolean
            = items.size > shownItems.size
            || (items.size == shownItems.size && items.map { it.key } != shownItems.map { it.key })
        // The snapshot is updated before scrolling so the next comparison uses this list. Both
        // scrolling cases imply a non-empty list, so size - 1 is never negative.
        shownItems = items

        if (isScrollNeeded) {
            listState.scrollToItem(shownItems.size - 1)
        }
    }

    RenvozoThemeWrapper {
        TLTScaffold {
            LabeledChipListTextField(
                modifier = Modifier.padding(16.dp),
                label = "Items",
                required = true,
                listState = listState,
                items = items,
                textFieldState = null,
                onExplanation = {},
                onAddItem = { items += generateChipItem() },
                onRemove = { item -> items = items.filter { it.key != item.key } }
            )
        }
    }
}
