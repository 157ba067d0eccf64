/*
 * Adapts the view model into a callback that takes a FilterValue and passes each one unchanged to
 * onUnselectFilter.
 */
package com.renvozo.rms.composition.navigation.factory.screen.remote.access.list

import com.renvozo.features.filtersnew.shared.FilterValue
import com.renvozo.features.remote.access.list.RemoteAccessListViewModel

private class UnselectFilterAction(
    private val viewModel: RemoteAccessListViewModel,
) : (FilterValue) -> Unit {
    override fun invoke(filter: FilterValue) = viewModel.onUnselectFilter(filter)
}
