/*
 * Renders one hub row in a lazy list and forwards each row action to a ContentDelegate with that
 * row's hub bound in.
 */
package com.renvozo.rms.composition.presentation.view.hub.list

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.renvozo.features.vpnhubs.core.Hub

internal class ItemsIndexedContent(
    private val items: List<Hub>,
    private val hubs: List<Hub>,
    private val delegate: ContentDelegate,
) : @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // The row's hub comes from items, so the index must lie within that list.
        val hub = items[index]
        Column(
            modifier = scope.run {
                // The item scope must be the receiver for this modifier, hence the run block; it
                // animates a row when it moves in the list.
                Modifier.animateItemPlacement()
            }
        ) {
            VPNHubItem(
                hub = hub,
                onEditName = { delegate.onEditName(hub) },
                onActions = { delegate.onActions(hub) },
                onEditDescription = { delegate.onEditDescription(hub) },
                onDetails = { delegate.onDetails(hub) },
                onViewAllHubTags = { delegate.onViewAllHubTags(hub) },
                onEditTags = { delegate.onEditTags(hub) },
                onHubNoticeClick = delegate::onHubNoticeClick,
            )
            // A spacer follows every row except the one at the last index of hubs; with 3 hubs,
            // indexes 0 and 1 get one.
            if (index < hubs.size - 1) Spacer(Modifier.height(16.dp))
        }
    }
}
