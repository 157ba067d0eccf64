/*
 * Function object that asks the hubs view model to retry on each invocation.
 */
package com.renvozo.rms.composition.presentation.view.hub.list

import com.renvozo.features.vpnhubs.list.VPNHubsViewModel

private class VPNHubsRetryAction(private val model: VPNHubsViewModel) : () -> Unit {

    override fun invoke() {
        model.onRetry()
    }
}
