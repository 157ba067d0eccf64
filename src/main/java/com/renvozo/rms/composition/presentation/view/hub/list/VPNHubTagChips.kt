/*
 * Composable that draws one single-line chip per hub tag, using the unselected tab colour. It
 * reads the State's value inside composition, so a new tag list causes a redraw.
 */
package com.renvozo.rms.composition.presentation.view.hub.list

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.text.style.TextOverflow
import com.renvozo.features.vpnhubs.core.Hub
import com.renvozo.rms.compose.components.chip.TLTChip
import com.renvozo.rms.compose.components.tab.unselectedTabItemColor

internal class VPNHubTagChips(private val stateDelegate: State<Hub.State>) {

    @Composable
    operator fun invoke() {
        val state = stateDelegate.value
        // An empty tag list draws no chips. Long tag names are cut with an ellipsis rather than
        // wrapping.
        state.tags.forEach { tag ->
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
}
