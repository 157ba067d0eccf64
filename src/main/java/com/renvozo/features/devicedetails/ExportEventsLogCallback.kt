/*
 * Routes each export-events-log response to the model's device action handler: success shows the
 * file name with a download action and reloads details, while errors, missing permissions and
 * pending states go to the failure or pending reporters.
 */
package com.renvozo.features.devicedetails

import com.renvozo.alerts.pop_up.PopUp
import com.renvozo.rms.features.common.domain.usecase.device.actions.ExportDeviceEventsLog

import kotlinx.coroutines.launch

class ExportEventsLogCallback(private val model: DeviceDetailsViewModel) : (ExportDeviceEventsLog.Response) -> Unit {

    override fun invoke(response: ExportDeviceEventsLog.Response) {
        // A Pending response with a null message reports nothing, and an Error with a null message
        // falls back to a fixed text.
        when (response) {
            is ExportDeviceEventsLog.Response.Success -> {
                model.deviceActionHandler.onActionSuccess(
                    message = response.fileName,
                    action = PopUp.Action.download {
                        model._downloadFile(
                            fileId = response.fileId,
                            fileName = response.fileName
                        )
                    }
                )
                // The details reload runs in its own coroutine on the model's scope, so invoke
                // returns without waiting for it.
                model.scope.launch {
                    model.getDetails()
                }
            }
            is ExportDeviceEventsLog.Response.Error -> model.deviceActionHandler.onActionFailed(
                response.message ?: "Unable to export events log."
            )
            is ExportDeviceEventsLog.Response.InsufficientPermissions -> model.deviceActionHandler.onActionFailed(response.message)
            is ExportDeviceEventsLog.Response.Pending -> response.message?.let(model.deviceActionHandler::onActionPending)
        }
    }
}
