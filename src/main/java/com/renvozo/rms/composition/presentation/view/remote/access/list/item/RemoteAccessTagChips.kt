/*
 * Draws one chip per tag from the model state, in list order, each in the unselected tab colour
 * with its name on one line.
 */
package com.renvozo.rms.composition.presentation.view.remote.access.list.item

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.text.style.TextOverflow

import com.renvozo.features.remote.access.core.presentation.RemoteAccessModel
import com.renvozo.rms.compose.components.chip.TLTChip
import com.renvozo.rms.compose.components.tab.unselectedTabItemColor

@Composable
internal fun RemoteAccessTagChips(
    state: State<RemoteAccessModel.State>
) {
    // An empty tag list emits nothing, and chips have no own container, so the caller's layout
    // places them.
    state.value.tags.forEach { tag ->
        TLTChip(
            containerColor = unselectedTabItemColor
        ) {
            Text(
                text = tag.name,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}
