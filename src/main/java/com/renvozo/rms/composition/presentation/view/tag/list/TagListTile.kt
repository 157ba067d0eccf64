/*
 * Renders one tag as a single row that follows the tag's state flow, so the title, description and
 * checkbox update whenever that state changes. A tap on the row calls onClick and a long press
 * calls onSelect. In selection mode, a checkbox showing the selected flag animates in before the
 * text. Tapping the area around that checkbox also calls onSelect, so selection is always reported
 * through the caller rather than toggled locally.
 */
package com.renvozo.rms.composition.presentation.view.tag.list

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.renvozo.features.tags.TagModel
import com.renvozo.rms.compose.components.checkbox.TLTCheckBox
import com.renvozo.rms.compose.components.modifier.clickableWithoutIndication
import com.renvozo.rms.compose.components.text.Subtitle
import com.renvozo.rms.composition.compose.text.style.listTileTitleTextStyle

/**
 * Tag list tile
 *
 * @param tag tag model whose state is shown
 * @param onClick Callback invoked when the tile is clicked
 * @param onSelect Callback invoked on long click of the tile or click of the checkbox
 * @param isSelectionMode Whether the selection checkbox is shown
 * */
@Composable
fun TagListTile(
    tag: TagModel,
    onClick: () -> Unit,
    onSelect: () -> Unit,
    isSelectionMode: Boolean
) {
    // Subscribing with collectAsState means each new emission recomposes the tile with the current
    // title, description and selected flag.
    val state by tag.state.collectAsState()
    // Stays IntSize.Zero until the first layout pass, then holds the row's measured size in
    // pixels.
    var size by remember { mutableStateOf(IntSize.Zero) }

    // Modifier order matters here: because the click handler and position callback come before
    // padding, the whole 16dp padded area responds to taps and the reported size includes that
    // padding.
    val modifier =
        Modifier
            .combinedClickable(
                onLongClick = onSelect,
                onClick = onClick
            )
            .onGloballyPositioned { coordinates ->

                size = coordinates.size
            }
            .padding(16.dp)

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The checkbox block appears and disappears with AnimatedVisibility's default enter and
        // exit animations whenever isSelectionMode changes.
        AnimatedVisibility(
            visible = isSelectionMode,
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The Box, not the checkbox, receives the tap without a ripple and forwards it to
                // onSelect.
                Box(
                    modifier = Modifier.clickableWithoutIndication {
                        onSelect()
                    },
                    contentAlignment = Alignment.TopStart
                ) {
                    // With onCheckedChange null, the checked mark reflects state.selected only.
                    TLTCheckBox(
                        checked = state.selected,
                        onCheckedChange = null
                    )
                }
                Spacer(Modifier.width(16.dp))
            }
        }

        // Weight 1f gives the text column the remaining width, so long titles ellipsize instead of
        // pushing content aside.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = state.title,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = listTileTitleTextStyle()
            )
            Subtitle(
                text = state.description.toUI(),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }

        AnimatedVisibility(
            visible = !isSelectionMode
        ) {
        }
    }
}
