/*
 * Clears the search by sending an empty query to the view model's onSearch.
 */
package com.renvozo.rms.composition.navigation.factory.screen.remote.access.list

import com.renvozo.features.remote.access.list.RemoteAccessListViewModel

internal class RemoteAccessListClearSearchAction(
    private val viewModel: RemoteAccessListViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.onSearch("")
    }
}
