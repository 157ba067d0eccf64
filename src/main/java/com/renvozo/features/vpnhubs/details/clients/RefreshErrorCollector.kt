/*
 * Watches refresh state and shows an error pop-up for each error state; its dismiss callback
 * closes it through the same controller.
 */
package com.renvozo.features.vpnhubs.details.clients

import com.renvozo.alerts.pop_up.PopUp
import com.renvozo.libraries.loader.state.RefreshState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class RefreshErrorCollector(private val viewModel: ClientsViewModel) : FlowCollector<RefreshState> {

    override suspend fun emit(state: RefreshState) {
        // Non-error refresh states are ignored.
        if (state is RefreshState.Error) {
            // The pop-up is shown in a separate coroutine, so emit returns without waiting for it.
            viewModel.scope.launch {
                viewModel.popUpController.show(
                    PopUp {
                        type = PopUp.Type.ERROR
                        message = "Unable to load clients, try again."
                        onDismiss = { viewModel.popUpController.dismiss() }
                    },
                )
            }
        }
    }
}
