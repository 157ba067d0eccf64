/*
 * Forwards each search query string unchanged to the view model's onSearch; the clear action
 * reuses this path with an empty string.
 */
package com.renvozo.rms.composition.navigation.factory.screen.remote.access.list

import com.renvozo.features.remote.access.list.RemoteAccessListViewModel

internal class RemoteAccessListSearchQueryListener(
    private val viewModel: RemoteAccessListViewModel
) : (String) -> Unit {
    override fun invoke(query: String) {
        viewModel.onSearch(query)
    }
}
