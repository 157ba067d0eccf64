/*
 * Asks the view model's use case to update the shown device's information and sends each response
 * kind to the device action handler. On success, it also reloads the details and the system
 * information.
 */
package com.renvozo.features.devicedetails

import com.renvozo.rms.features.common.domain.usecase.device.actions.UpdateDeviceInformation
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class UpdateDeviceInformationAction(
    private val viewModel: DeviceDetailsViewModel,
    private val content: DeviceDetailsViewState.Content,
) {

    suspend fun invoke() {
        // Turns off device actions before the request is sent.
        viewModel._actionsEnabled.update { false }
        viewModel.updateDeviceInformation.invoke(content.data.id) { response ->
            when (response) {
                is UpdateDeviceInformation.Response.Success -> {
                    viewModel.deviceActionHandler.onActionSuccess(message = response.message)
                    // Details load in a new coroutine in the view model's scope, so the callback
                    // moves on to request system information without waiting for them.
                    viewModel.scope.launch { viewModel.getDetails() }
                    viewModel.getSystemInformation()
                }

                is UpdateDeviceInformation.Response.Error ->
                    viewModel.deviceActionHandler.onActionFailed(
                        message = response.message ?: "Unable to update device."
                    )

                is UpdateDeviceInformation.Response.InsufficientPermissions ->
                    viewModel.deviceActionHandler.onActionFailed(message = response.message)

                is UpdateDeviceInformation.Response.Pending ->
                    response.message?.let {
                        // A pending response without a message shows nothing.
                        viewModel.deviceActionHandler.onActionPending(it)
                    }
            }
        }
    }
}
