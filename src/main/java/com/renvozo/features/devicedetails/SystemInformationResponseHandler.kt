/*
 * Turns a system information response into the view model's system information state, then
 * re-enables the actions. The expected ports shown in the error state come from the content
 * snapshot taken when the handler was built, so later view state changes don't alter them.
 */
package com.renvozo.features.devicedetails

import kotlinx.coroutines.flow.update

class SystemInformationResponseHandler(
    private val viewModel: DeviceDetailsViewModel,
    private val content: DeviceDetailsViewState.Content
): (GetDeviceSystemInformation.Response) -> Unit {
    override fun invoke(response: GetDeviceSystemInformation.Response) {
        // A response that matches neither branch leaves the information state as it was, but the
        // actions are still re-enabled.
        when {
            response is GetDeviceSystemInformation.Response.Success ->
                viewModel._deviceSystemInformationState.value = DeviceSystemInformationState.Content(data = response.information)
            response is GetDeviceSystemInformation.Response.Error || response is GetDeviceSystemInformation.Response.InsufficientPermissions -> {
                viewModel._deviceSystemInformationState.value = DeviceSystemInformationState.Error(
                    expectedPorts = with(viewModel) { content.data.expectedPorts }
                )
            }
        }
        viewModel._actionsEnabled.update { true }
    }
}
