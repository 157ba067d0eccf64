/*
 * Adapts the view model into a no-argument callback that forwards each call to onFilter.
 */
package com.renvozo.rms.composition.navigation.factory.screen.remote.access.list

import com.renvozo.features.remote.access.list.RemoteAccessListViewModel

private class FilterAction(
    private val viewModel: RemoteAccessListViewModel,
) : () -> Unit {
    override fun invoke() = viewModel.onFilter()
}
