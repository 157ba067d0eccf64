/*
 * Adapts the view model into a no-argument callback that forwards each call to onResetFilters.
 */
package com.renvozo.rms.composition.navigation.factory.screen.remote.access.list

import com.renvozo.features.remote.access.list.RemoteAccessListViewModel

private class ResetFiltersAction(
    private val viewModel: RemoteAccessListViewModel,
) : () -> Unit {
    override fun invoke() = viewModel.onResetFilters()
}
