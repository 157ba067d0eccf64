/*
 * Click handler that enables the captured hub through the model, passing null as the second
 * argument.
 */
package com.renvozo.features.vpnhubs.list

import com.renvozo.features.vpnhubs.core.Hub

internal class EnableHubClickAction(
    private val model: VPNHubsViewModel,
    private val hub: Hub
): () -> Unit {

    override operator fun invoke() {
        model._enableHub(hub, null)
    }
}
