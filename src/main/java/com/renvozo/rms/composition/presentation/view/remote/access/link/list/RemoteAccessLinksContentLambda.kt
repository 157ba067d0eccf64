package com.renvozo.rms.composition.presentation.view.remote.access.link.list

import androidx.compose.foundation.lazy.LazyListScope
import com.renvozo.features.remote.access.links.RemoteAccessLinkModel
import com.renvozo.features.remote.access.links.RemoteAccessLinksViewState
import com.renvozo.rms.composition.compose.pagination.listPaginationIndicator

/**
 * Fills the lazy list with the remote access links followed by the pagination indicator.
 */
internal class RemoteAccessLinksContentLambda(
    private val content: RemoteAccessLinksViewState.Content,
    // Pagination
    private val endReached: Boolean,
    private val loadingMore: Boolean,
    private val loadingMoreError: Boolean,
    private val onRetryLoadLinks: () -> Unit,
    // Actions
    private val onClickLink: (RemoteAccessLinkModel) -> Unit,
    private val onExplainInactivityWarning: (RemoteAccessLinkModel) -> Unit,
    private val onActions: (RemoteAccessLinkModel) -> Unit
) : (LazyListScope) -> Unit {

    override fun invoke(lazyListScope: LazyListScope) {
        // Read once so lastIndex below refers to the same list passed as items.
        val list = content.data
        // Keyed by link id so row state follows the link as the list changes; Compose rejects
        // duplicate keys, so ids must be unique.
        lazyListScope.items(
            count = list.size,
            key = LinkItemKey(RemoteAccessLinkKey, list),
            contentType = LinkItemContentType(list),
        ) { index ->
            LinkItemContent(
                items = list,
                content = content,
                onClickLink = onClickLink,
                onExplainInactivityWarning = onExplainInactivityWarning,
                onActions = onActions,
            ).invoke(this, index)
        }
        // Added after the rows, so the indicator sits at the bottom, even when the list is empty.
        lazyListScope.listPaginationIndicator(
            endReached,
            loadingMore,
            loadingMoreError,
            onRetryLoadLinks
        )
    }
}
