/*
 * Adapts the view model into a string callback that passes each typed query unchanged to onSearch.
 */
package com.renvozo.rms.composition.navigation.factory.screen.remote.access.list

import com.renvozo.features.remote.access.list.RemoteAccessListViewModel

private class RemoteAccessSearchHandler(
    private val viewModel: RemoteAccessListViewModel,
) : (String) -> Unit {
    override fun invoke(query: String) = viewModel.onSearch(query)
}
