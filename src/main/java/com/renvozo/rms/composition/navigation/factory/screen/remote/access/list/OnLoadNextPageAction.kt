/*
 * Wraps the list view model as a no-argument callback that calls viewModel.onLoadNextPage each
 * time.
 */
package com.renvozo.rms.composition.navigation.factory.screen.remote.access.list

import com.renvozo.features.remote.access.list.RemoteAccessListViewModel

private class OnLoadNextPageAction(
    val viewModel: RemoteAccessListViewModel,
) : () -> Unit {
    override fun invoke() = viewModel.onLoadNextPage()
}
