/*
 * Called with edited text, it replaces the description on the shared hub object, then asks the
 * model for the update-success pop-up.
 */
package com.renvozo.features.vpnhubs.list

import com.renvozo.features.vpnhubs.core.Hub

internal class HubDescriptionEdit(
    private val hub: Hub,
    private val model: VPNHubsViewModel
): (String) -> Unit {

    override operator fun invoke(newDescription: String) {
        hub.description = Hub.Description(newDescription)
        model.successfulUpdatePopUp()
    }
}
