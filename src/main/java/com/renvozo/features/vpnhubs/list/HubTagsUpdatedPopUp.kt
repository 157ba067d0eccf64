/*
 * Shows a pop-up after hub tags are updated. The update response, the hub and the view model are
 * bundled into one pop-up action, which goes to the model's pop-up controller; show suspends on
 * that call.
 */
package com.renvozo.features.vpnhubs.list

import com.renvozo.alerts.pop_up.PopUp
import com.renvozo.features.vpnhubs.core.Hub
import com.renvozo.features.vpnhubs.core.usecase.UpdateHubTags

internal class HubTagsUpdatedPopUp(
    private val model: VPNHubsViewModel,
    private val result: UpdateHubTags.Response,
    private val hub: Hub
) {
    suspend fun show() {
        model.popUpController.show(
            PopUp(
                VPNHubsViewModelUpdateHubTagsPopUpAction(
                    result = result,
                    hub = hub,
                    model = model
                )
            )
        )
    }
}
