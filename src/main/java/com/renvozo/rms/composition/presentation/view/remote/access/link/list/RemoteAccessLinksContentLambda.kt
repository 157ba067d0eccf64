package com.renvozo.rms.composition.presentation.view.remote.access.link.list

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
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
        // Keyed by remoteId so row state follows the link as the list changes; Compose rejects
        // duplicate keys, so remoteIds must be unique.
        lazyListScope.itemsIndexed(
            items = list,
            key = { _, item -> item.remoteId }
        ) { index, item ->
            remoteAccessLinkItem(
                link = item,
                isDownloading = content.downloadingIds.contains(item.remoteId),
                isLastInList = index == list.lastIndex,
                onDownloadToken = { name, string, bytes ->
                    content.onDownload(item, name, bytes)
                },
                onClick = onClickLink,
                onActions = onActions,
                onExplainInactivityWarning = onExplainInactivityWarning
            )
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
