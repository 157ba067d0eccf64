/*
 * Chip label content that shows one tag as a single line of text. If the tag is too wide for the
 * space, it is cut off with an ellipsis.
 */
package com.renvozo.rms.composition.presentation.view.hub.general_info

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow

internal class TagChipContent(
    private val tag: String
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(tltChip: RowScope) {
        Text(
            text = tag,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}
