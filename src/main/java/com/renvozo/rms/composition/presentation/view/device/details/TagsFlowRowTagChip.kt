/*
 * Renders one tag's name as a single line of text, shortened with an ellipsis instead of wrapping
 * when it is too wide.
 */
package com.renvozo.rms.composition.presentation.view.device.details

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow

import com.renvozo.rms.features.common.domain.model.device.DeviceDetails

internal class TagsFlowRowTagChip(private val tag: DeviceDetails.Tag) {

    @Composable
    operator fun invoke(handle: RowScope) {
        // With softWrap off and maxLines at 1, a long name stays on one line and only the ellipsis
        // shortens it.
        Text(
            text = tag.name,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
        )
    }
}
