/*
 * Renders one row of a company list: the company id and name, an optional level subtitle, and a
 * checkbox that slides in during selection mode. Display data comes from the model's state flow,
 * so changes to selection, loading or name recompose the row. A tap runs onClick, while a long
 * press or a tap on the checkbox runs onSelect. While the state reports loading, an overlay sized
 * to the measured row is drawn over it. The preview builds a sample model whose onSelect toggles
 * its selection.
 */
package com.renvozo.rms.composition.presentation.view.company.list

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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

import com.renvozo.features.companies.core.ParentCompany
import com.renvozo.features.companies.list.CompanyLevel
import com.renvozo.features.companies.list.CompanyModel
import com.renvozo.features.companies.list.title
import com.renvozo.rms.compose.components.checkbox.TLTCheckBox
import com.renvozo.rms.compose.components.layout.TLTScaffold
import com.renvozo.rms.compose.components.modifier.clickableWithoutIndication
import com.renvozo.rms.compose.components.text.Subtitle
import com.renvozo.rms.composition.compose.overlay.SizedOverlay
import com.renvozo.rms.composition.compose.text.style.listTileTitleTextStyle
import com.renvozo.rms.composition.presentation.RenvozoThemeWrapper
import com.renvozo.rms.features.common.domain.model.TrimmedValue

@Composable
fun CompanyListTile(company: CompanyModel, onClick: () -> Unit, onSelect: () -> Unit, isSelectionMode: Boolean) {
    // Subscribes to the model's state flow, so every emission recomposes the tile with the current
    // selection, loading flag, name and level.
    val state by company.state.collectAsState()

    // Holds the row's measured pixel size and starts at zero, so the overlay receives a zero size
    // until the first layout pass.
    var size by remember { mutableStateOf(IntSize.Zero) }
    // The overlay is stacked over the row, and both are anchored at the top-left corner, so the
    // overlay covers the row from the same origin.
    Box(contentAlignment = Alignment.TopStart) {
        Row(
            modifier = Modifier
                .combinedClickable(
                    onLongClick = onSelect,
                    onClick = onClick,
                )
                .onGloballyPositioned {
                    // The size is rewritten on every layout pass, so the overlay follows changes
                    // to the row's size, such as when the checkbox appears.
                    size = it.size
                }
                .padding(16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Both conditions must hold: a company without delete permission shows no checkbox
            // even in selection mode, although a long press still calls onSelect.
            AnimatedVisibility(isSelectionMode && state.actions.canDelete) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // The inner clickable handles taps on the checkbox area without a ripple and
                    // calls onSelect, so those taps do not reach the row's onClick.
                    Box(
                        modifier = Modifier.clickableWithoutIndication(onClick = onSelect),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        // A null onCheckedChange makes the checkbox display-only; its checked
                        // state mirrors state.selected, which onSelect is expected to change.
                        TLTCheckBox(checked = state.selected, onCheckedChange = null)
                    }
                    Spacer(Modifier.width(16.dp))
                }
            }
            // weight(1f) gives the text column the width left after the checkbox, so long names
            // ellipsize on one line instead of overflowing.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Shows the id with a leading hash, for example 123 becomes "#123", in normal
                    // weight beside the bold name.
                    Text(
                        text = "#${company.id}",
                        style = listTileTitleTextStyle().copy(fontWeight = FontWeight.Normal),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                    Text(
                        text = state.name.toUI(),
                        style = listTileTitleTextStyle(),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                }

                // A level without a title adds no second line.
                state.level.title?.let { title ->
                    Subtitle(
                        text = title,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
            }
            AnimatedVisibility(!isSelectionMode) {
            }
        }
        // Declared after the row, so it draws on top of it, using the last measured size.
        if (state.loading) SizedOverlay(size, true)
    }
}

@Preview
@Composable
private fun CompanyListTilePreview() {
    val model = CompanyModel(
        id = 123,
        createdAt = "2099-12-31 23:59:59",
        level = CompanyLevel.SECOND,
        name = TrimmedValue("The Company"),
        credits = "55",
        remainingData = "666 GB",
        devicesCount = 999,
        parent = ParentCompany(99, "Parent Company"),
        actions = CompanyModel.Actions(
            canEditName = true,
            canDelete = true,
        ),
    )
    // Clears the loading flag so the preview shows the tile without the overlay.
    model.setLoading(false)

    RenvozoThemeWrapper {
        TLTScaffold {
            // Selection mode is on and canDelete is true, so the preview shows the checkbox, and
            // onSelect toggles the model's selection.
            CompanyListTile(
                model,
                onClick = { },
                onSelect = { model.toggle() },
                isSelectionMode = true,
            )
        }
    }
}
