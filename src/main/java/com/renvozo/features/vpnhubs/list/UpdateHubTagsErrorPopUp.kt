/*
 * Sets up an error pop-up for a failed tag update. It prefers the response's message; otherwise it
 * shows a fallback that names the hub.
 */
package com.renvozo.features.vpnhubs.list

import com.renvozo.alerts.pop_up.PopUp
import com.renvozo.features.vpnhubs.core.Hub
import com.renvozo.features.vpnhubs.core.usecase.UpdateHubTags

internal class UpdateHubTagsErrorPopUp(
    private val result: UpdateHubTags.Response,
    private val hub: Hub,
    private val viewModel: VPNHubsViewModel
) : (PopUp) -> Unit {
    override fun invoke(popUp: PopUp) {
        popUp.type = PopUp.Type.ERROR
        // Only valid for an Error result. A null message gives the fallback, which includes the
        // hub's display name.
        popUp.message =
            (result as UpdateHubTags.Response.Error).message ?: "Unable to update \"${hub.name.toUI()}\" tags, try again."
        popUp.onDismiss =
            UpdateHubTagsErrorDismiss(viewModel)
    }
}
