/*
 * Adapts the view model into a no-argument callback that sends an empty query to onSearch.
 */
package com.renvozo.rms.composition.navigation.factory.screen.remote.access.list

import com.renvozo.features.remote.access.list.RemoteAccessListViewModel

private class ClearSearchAction(
    private val viewModel: RemoteAccessListViewModel,
) : () -> Unit {
    override fun invoke() = viewModel.onSearch("")
}
