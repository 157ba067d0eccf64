/*
 * Collects refresh states and reacts only to an error, by launching a coroutine on the view
 * model's scope that shows a generic error pop-up. The pop-up dismisses itself through the same
 * controller, and every other refresh state is ignored.
 */
package com.renvozo.features.vpnhubs.list

import com.renvozo.alerts.pop_up.PopUp
import com.renvozo.libraries.loader.state.RefreshState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class RefreshStateCollector(
    private val viewModel: VPNHubsViewModel
) : FlowCollector<RefreshState> {
    override suspend fun emit(value: RefreshState) {
        if (value is RefreshState.Error) {
            viewModel.scope.launch {
                viewModel.popUpController.show(
                    PopUp {
                        type = PopUp.Type.ERROR
                        message = "Unable to load VPN hubs, try again."
                        onDismiss = {
                            viewModel.popUpController.dismiss()
                        }
                    }
                )
            }
        }
    }
}
