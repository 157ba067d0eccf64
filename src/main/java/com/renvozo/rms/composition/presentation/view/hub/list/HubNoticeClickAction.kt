/*
 * Binds a fixed HubNotice to a click callback, and each invocation passes that same notice along.
 */
package com.renvozo.rms.composition.presentation.view.hub.list

import com.renvozo.features.vpnhubs.core.HubNotice

private class HubNoticeClickAction(
    private val onHubNoticeClick: (HubNotice) -> Unit,
    private val notice: HubNotice
) : () -> Unit {

    override fun invoke() {
        onHubNoticeClick(notice)
    }
}
