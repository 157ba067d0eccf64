/*
 * Calls the view model's onResetFilters when invoked, as a no-argument action object for the
 * screen.
 */
package com.renvozo.rms.composition.navigation.factory.screen.remote.access.list

import com.renvozo.features.remote.access.list.RemoteAccessListViewModel

internal class RemoteAccessListResetFiltersAction(
    private val viewModel: RemoteAccessListViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.onResetFilters()
    }
}
