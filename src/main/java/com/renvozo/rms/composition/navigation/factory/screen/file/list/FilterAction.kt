/*
 * A no-argument callback that calls the view model's filter handler, with no extra logic.
 */
package com.renvozo.rms.composition.navigation.factory.screen.file.list

import com.renvozo.features.files.list.FilesViewModel

private class FilterAction(
    private val viewModel: FilesViewModel,
) : () -> Unit {
    override fun invoke() = viewModel.onFilter()
}
