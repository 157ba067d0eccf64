/*
 * Collects refresh states and, only for an error state, asks the view model to show a fixed error
 * pop-up; other states are ignored.
 */
package com.renvozo.features.files.list

import com.renvozo.libraries.loader.state.RefreshState
import kotlinx.coroutines.flow.FlowCollector

internal class ErrorStateCollector(
    private val viewModel: FilesViewModel
) : FlowCollector<RefreshState> {
    override suspend fun emit(value: RefreshState) {
        if (value is RefreshState.Error) {
            viewModel.showErrorPopUp("Unable to load files, try again.")
        }
    }
}
