/*
 * A one-argument callback that passes the given filter value straight to the view model's
 * unselect-filter handler.
 */
package com.renvozo.rms.composition.navigation.factory.screen.file.list

import com.renvozo.features.files.list.FilesViewModel
import com.renvozo.features.filtersnew.shared.FilterValue

private class UnselectFilterAction(
    private val viewModel: FilesViewModel,
) : (FilterValue) -> Unit {
    override fun invoke(filterValue: FilterValue) = viewModel.onUnselectFilter(filterValue)
}
