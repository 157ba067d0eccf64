package com.renvozo.features.vpnhubs.list

import com.renvozo.alerts.pop_up.PopUp
import com.renvozo.features.vpnhubs.core.Hub
import com.renvozo.features.vpnhubs.core.usecase.UpdateHubTags

/**
 * Sets up the pop-up for a tags update result: the success pop-up for Success, the error pop-up
 * naming the hub otherwise.
 */
internal class VPNHubsViewModelUpdateHubTagsPopUpAction(
    private val result: UpdateHubTags.Response,
    private val hub: Hub,
    private val model: VPNHubsViewModel
) : (PopUp) -> Unit {
    override fun invoke(popUp: PopUp) {
        if (result is UpdateHubTags.Response.Success) {
            UpdateHubTagsSuccessPopUp(model)(popUp)
        } else {
            UpdateHubTagsErrorPopUp(result, hub, model)(popUp)
        }
    }
}
