/*
 * Forwards the filter value to remove unchanged to the view model's onUnselectFilter, packaged as
 * a function object that takes a FilterValue.
 */
package com.renvozo.rms.composition.navigation.factory.screen.remote.access.list

import com.renvozo.features.filtersnew.shared.FilterValue
import com.renvozo.features.remote.access.list.RemoteAccessListViewModel

internal class RemoteAccessListUnselectFilterAction(
    private val viewModel: RemoteAccessListViewModel
) : (FilterValue) -> Unit {
    override fun invoke(filter: FilterValue) {
        viewModel.onUnselectFilter(filter)
    }
}
