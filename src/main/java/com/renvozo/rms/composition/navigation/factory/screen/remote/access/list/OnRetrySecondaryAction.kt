/*
 * Wraps the list view model as a no-argument callback; like OnRetryAction, each call goes to
 * viewModel.onRetry.
 */
package com.renvozo.rms.composition.navigation.factory.screen.remote.access.list

import com.renvozo.features.remote.access.list.RemoteAccessListViewModel

private class OnRetrySecondaryAction(
    val viewModel: RemoteAccessListViewModel,
) : () -> Unit {
    override fun invoke() = viewModel.onRetry()
}
