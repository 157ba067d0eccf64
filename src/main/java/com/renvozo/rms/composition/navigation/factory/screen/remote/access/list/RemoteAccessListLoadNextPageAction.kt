/*
 * Asks the view model for the next page through onLoadNextPage, as a no-argument action object for
 * the list.
 */
package com.renvozo.rms.composition.navigation.factory.screen.remote.access.list

import com.renvozo.features.remote.access.list.RemoteAccessListViewModel

internal class RemoteAccessListLoadNextPageAction(
    private val viewModel: RemoteAccessListViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.onLoadNextPage()
    }
}
