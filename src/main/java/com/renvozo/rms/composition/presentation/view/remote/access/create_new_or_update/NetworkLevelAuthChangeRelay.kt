/*
 * Function object whose invoke simply forwards to the wrapped onNetworkLevelAuthChanged callback.
 */
package com.renvozo.rms.composition.presentation.view.remote.access.create_new_or_update

private class NetworkLevelAuthChangeRelay(
    private val onNetworkLevelAuthChanged: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onNetworkLevelAuthChanged()
    }
}
