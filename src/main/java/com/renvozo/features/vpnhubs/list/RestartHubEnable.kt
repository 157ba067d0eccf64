/*
 * Click action for restart. It calls the view model's enable routine for this hub and passes null
 * as its second argument.
 */
package com.renvozo.features.vpnhubs.list

import com.renvozo.features.vpnhubs.core.Hub

internal class RestartHubEnable(private val viewModel: VPNHubsViewModel, private val hub: Hub) : () -> Unit {
    override fun invoke() {
        viewModel._enableHub(hub, null)
    }
}
