/*
 * Watches refresh states and shows an error pop-up whenever a refresh fails.
 */
package com.renvozo.features.users.invitations

import com.renvozo.alerts.pop_up.PopUp
import com.renvozo.libraries.loader.state.RefreshState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class RefreshStateCollector(private val viewModel: InvitationsListViewModel) :
    FlowCollector<RefreshState> {
    override suspend fun emit(value: RefreshState) {
        if (value is RefreshState.Error) {
            // The pop-up is shown in a coroutine launched in the view model scope, so emit returns
            // without waiting for it. Dismissing the pop-up closes it through the same controller.
            viewModel.scope.launch {
                viewModel.popUpController.show(
                    PopUp {
                        type = PopUp.Type.ERROR
                        message = "Unable to load invitations, try again."
                        onDismiss = {
                            viewModel.popUpController.dismiss()
                        }
                    }
                )
            }
        }
    }
}
