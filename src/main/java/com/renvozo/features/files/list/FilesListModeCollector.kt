/*
 * Recomputes the view model's selection back handler on every list-mode emission, ignoring the
 * emitted value itself.
 */
package com.renvozo.features.files.list

import kotlinx.coroutines.flow.FlowCollector

internal class FilesListModeCollector(
    private val viewModel: FilesViewModel
) : FlowCollector<FilesListMode> {
    override suspend fun emit(value: FilesListMode) {
        viewModel.updateSelectionBackHandler()
    }
}
