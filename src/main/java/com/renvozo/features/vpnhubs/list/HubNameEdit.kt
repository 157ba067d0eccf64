/*
 * Called with edited text, it sets a new name on the shared hub object, then asks the model for
 * the update-success pop-up.
 */
package com.renvozo.features.vpnhubs.list

import com.renvozo.features.vpnhubs.core.Hub

internal class HubNameEdit(
    private val hub: Hub,
    private val model: VPNHubsViewModel
): (String) -> Unit {

    override operator fun invoke(newName: String) {
        hub.name = Hub.Name(newName)
        model.successfulUpdatePopUp()
    }
}
