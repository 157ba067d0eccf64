/*
 * Declares the callbacks through which the hub list reports user actions: per-hub details and
 * edits, retry, refresh, paging and notice taps.
 */
package com.renvozo.rms.composition.presentation.view.hub.list

import com.renvozo.features.vpnhubs.core.Hub
import com.renvozo.features.vpnhubs.core.HubNotice

internal interface ContentDelegate {
    fun onDetails(hub: Hub)
    fun onActions(hub: Hub)
    fun onViewAllHubTags(hub: Hub)
    fun onEditName(hub: Hub)
    fun onEditDescription(hub: Hub)
    fun onEditTags(hub: Hub)
    fun onRetry()
    fun onRefresh()
    fun onLoadNextPage()
    fun onHubNoticeClick(notice: HubNotice)
    /**
     * Called to signal that a scroll to the top has finished.
     */
    fun onScrollToTopDone()
}
