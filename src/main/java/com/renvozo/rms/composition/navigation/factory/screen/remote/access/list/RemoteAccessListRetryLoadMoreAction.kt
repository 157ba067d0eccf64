/*
 * Calls the same onRetry as the plain retry action, packaged as its own no-argument action object.
 */
package com.renvozo.rms.composition.navigation.factory.screen.remote.access.list

import com.renvozo.features.remote.access.list.RemoteAccessListViewModel

internal class RemoteAccessListRetryLoadMoreAction(
    private val viewModel: RemoteAccessListViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.onRetry()
    }
}
