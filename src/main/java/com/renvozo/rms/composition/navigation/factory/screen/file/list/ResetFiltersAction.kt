/*
 * A no-argument callback that resets every applied filter through the view model's reset handler.
 */
package com.renvozo.rms.composition.navigation.factory.screen.file.list

import com.renvozo.features.files.list.FilesViewModel

private class ResetFiltersAction(
    private val viewModel: FilesViewModel,
) : () -> Unit {
    override fun invoke() = viewModel.onResetFilters()
}
