/*
 * Click handler that starts the view model's removal process for the hub it was built with.
 */
package com.renvozo.features.vpnhubs.list

import com.renvozo.features.vpnhubs.core.Hub

internal class RemoveHubConfirm(
    private val viewModel: VPNHubsViewModel,
    private val hub: Hub
) : Function0<Unit> {
    override fun invoke() {
        viewModel.removeHubProcess(hub)
    }
}
