/*
 * A no-argument callback that hands an empty query to the view model's search handler.
 */
package com.renvozo.rms.composition.navigation.factory.screen.file.list

import com.renvozo.features.files.list.FilesViewModel

private class ClearSearchAction(
    private val viewModel: FilesViewModel,
) : () -> Unit {
    override fun invoke() = viewModel.onSearch("")
}
