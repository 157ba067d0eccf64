/*
 * Renders one row of a lazy list of remote access links and is called with that row's index. It
 * watches the link's state flow and rewrites the remaining duration text once a second in a
 * coroutine tied to the row. Each of the tile's three callbacks passes the row's link back to the
 * caller.
 */
package com.renvozo.rms.composition.presentation.view.remote.access.link.list

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.renvozo.features.remote.access.links.RemoteAccessLinkModel
import com.renvozo.features.remote.access.links.RemoteAccessLinksViewState
import com.renvozo.rms.compose.components.elements.TLTDivider

import kotlin.time.Duration.Companion.seconds

import kotlinx.coroutines.delay

/**
 * The opt-in covers animateItemPlacement, which is experimental in the foundation library.
 */
@OptIn(ExperimentalFoundationApi::class)
class LinkItemContent(
    private val items: List<RemoteAccessLinkModel>,
    private val content: RemoteAccessLinksViewState.Content,
    private val onClickLink: (RemoteAccessLinkModel) -> Unit,
    private val onExplainInactivityWarning: (RemoteAccessLinkModel) -> Unit,
    private val onActions: (RemoteAccessLinkModel) -> Unit,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The LazyItemScope receiver is needed for animateItemPlacement below.
        scope.apply {
            // Throws if index is not a valid position in items.
            val link = items[index]
            // Keyed on link.getDuration(), so a changed value resets this state to it; a null value is
            // shown as "Timed out".
            val durationState = remember(link.getDuration()) { mutableStateOf<String?>(link.getDuration()) }
            var duration by durationState
            // Recomposes the row whenever the link's state flow emits a new url, active flag or
            // loading flag.
            val linkState by link.state.collectAsState()
            // Restarts when the link or the duration state it writes is replaced.
            LaunchedEffect(link, durationState) {
                // Refreshes the shown duration once a second
                while (true) {
                    // Runs once at start and then after each one-second delay, until the effect is
                    // cancelled.
                    duration = link.getDuration()
                    delay(1.seconds)
                }
            }
            Column(modifier = Modifier.animateItemPlacement()) {
                RemoteAccessLinkListTile(
                    url = linkState.url,
                    linkDuration = duration ?: "Timed out",
                    active = linkState.active,
                    isLoading = linkState.loading,
                    onClick = {
                        onClickLink(link)
                    },
                    onExplainInactivityWarning = {
                        onExplainInactivityWarning(link)
                    },
                    onActions = {
                        onActions(link)
                    }
                )
                // Draws a divider below every row except the last one in content.data; with three
                // entries, rows 0 and 1 get a divider and row 2 does not.
                if (index < content.data.size - 1) {
                    TLTDivider(modifier = Modifier.padding(horizontal = 16.dp))
                }
            }
        }
    }
}
