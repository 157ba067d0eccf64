/*
 * Shows an error pop-up when a refresh fails and ignores every other refresh state.
 */
package com.renvozo.features.companies.list

import com.renvozo.libraries.loader.state.RefreshState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class CompaniesViewModelRefreshStateCollector(
    private val viewModel: CompaniesViewModel,
) : FlowCollector<RefreshState> {

    override suspend fun emit(value: RefreshState) {
        if (value is RefreshState.Error) {
            // Launching in the view model scope lets emit return without waiting for the pop-up
            // call.
            viewModel.scope.launch {
                viewModel.showErrorPopUp("Unable to load companies, try again.")
            }
        }
    }
}
