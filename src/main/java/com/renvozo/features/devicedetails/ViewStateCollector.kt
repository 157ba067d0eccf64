/*
 * Rebuilds the view model's top actions from each Content state it collects. Other states leave
 * the previous actions in place instead of clearing them.
 */
package com.renvozo.features.devicedetails

import kotlinx.coroutines.flow.FlowCollector

class ViewStateCollector(private val viewModel: DeviceDetailsViewModel): FlowCollector<DeviceDetailsViewState> {
    override suspend fun emit(state: DeviceDetailsViewState) {
        if (state is DeviceDetailsViewState.Content) {
            viewModel._topActions.value = with(viewModel) { state.data.getTopActions() }
        }
    }
}
