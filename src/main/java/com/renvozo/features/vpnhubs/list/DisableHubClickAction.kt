/*
 * Click handler that hands the captured hub to the model's disable process.
 */
package com.renvozo.features.vpnhubs.list

import com.renvozo.features.vpnhubs.core.Hub

internal class DisableHubClickAction(
    private val model: VPNHubsViewModel,
    private val hub: Hub
): () -> Unit {

    override operator fun invoke() {
        model.disableHubProcess(hub)
    }
}
