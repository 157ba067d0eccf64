/*
 * Recomputes the view model's selection back handler whenever the selection flag emits, whatever
 * its value.
 */
package com.renvozo.features.files.list

import kotlinx.coroutines.flow.FlowCollector

internal class SelectionFlagCollector(
    private val viewModel: FilesViewModel
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        viewModel.updateSelectionBackHandler()
    }
}
