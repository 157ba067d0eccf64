/*
 * Implements ContentDelegate by forwarding every callback directly to VPNHubsViewModel.
 * Hub-specific callbacks pass the hub through unchanged. List-level events such as refresh,
 * paging, retry and the scroll-to-top notice go to the model method of matching name.
 */
package com.renvozo.rms.composition.presentation.view.hub.list

import com.renvozo.features.vpnhubs.core.Hub
import com.renvozo.features.vpnhubs.core.HubNotice
import com.renvozo.features.vpnhubs.list.VPNHubsViewModel

internal class VPNHubsViewDelegate(private val model: VPNHubsViewModel) : ContentDelegate {

    /**
     * Some callbacks change name on the way, such as onEditName becoming onEditHubName and
     * onActions becoming onHubActions.
     */
    override fun onEditName(hub: Hub) {
        model.onEditHubName(hub)
    }

    override fun onEditDescription(hub: Hub) {
        model.onEditHubDescription(hub)
    }

    override fun onViewAllHubTags(hub: Hub) {
        model.onViewAllHubTags(hub)
    }

    override fun onEditTags(hub: Hub) {
        model.onEditHubTags(hub)
    }

    override fun onActions(hub: Hub) {
        model.onHubActions(hub)
    }

    override fun onDetails(hub: Hub) {
        model.onHubDetails(hub)
    }

    override fun onHubNoticeClick(notice: HubNotice) {
        model.onHubNoticeClick(notice)
    }

    override fun onRefresh() {
        model.onRefresh()
    }

    override fun onLoadNextPage() {
        model.onLoadNextPage()
    }

    override fun onRetry() {
        model.onRetry()
    }

    override fun onScrollToTopDone() {
        model.onScrollToTopDone()
    }
}
