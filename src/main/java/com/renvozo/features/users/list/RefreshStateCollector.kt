/*
 * Shows an error pop-up for each refresh error state; every other refresh state is ignored.
 */
package com.renvozo.features.users.list

import com.renvozo.libraries.loader.state.RefreshState
import kotlinx.coroutines.flow.FlowCollector

internal class RefreshStateCollector(
    private val viewModel: UsersListViewModel
): FlowCollector<RefreshState> {
    override suspend fun emit(value: RefreshState) {
        if (value is RefreshState.Error) {
            viewModel.showErrorPopUp("Unable to load users, try again.")
        }
    }
}
