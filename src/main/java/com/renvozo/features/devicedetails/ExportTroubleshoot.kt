/*
 * Runs the troubleshoot export for the shown device and maps each response kind onto the action
 * handler. Errors and missing permissions report failure, a pending response reports only when it
 * carries a message, and success offers a download of the produced file before reloading the
 * device details.
 */
package com.renvozo.features.devicedetails

import com.renvozo.alerts.pop_up.PopUp
import com.renvozo.rms.features.common.domain.usecase.device.actions.ExportDeviceTroubleshoot
import kotlinx.coroutines.launch

internal suspend fun DeviceDetailsViewModel.runExportTroubleshoot(
    content: DeviceDetailsViewState.Content,
) {
    deviceActionHandler.onActionStarted("Starting export...")
    exportTroubleshoot(content.data.id) {
        when (it) {
            is ExportDeviceTroubleshoot.Response.Error ->
                deviceActionHandler.onActionFailed(it.message ?: "Unable to export troubleshoot.")

            is ExportDeviceTroubleshoot.Response.InsufficientPermissions ->
                deviceActionHandler.onActionFailed(it.message)

            is ExportDeviceTroubleshoot.Response.Pending ->
                it.message?.let { deviceActionHandler.onActionPending(it) }

            is ExportDeviceTroubleshoot.Response.Success -> {
                deviceActionHandler.onActionSuccess(
                    message = it.fileName,
                    action = PopUp.Action.download {
                        _downloadFile(
                            fileId = it.fileId,
                            fileName = it.fileName,
                        )
                    },
                )
                // The reload runs in its own coroutine, so this callback returns without waiting
                // for getDetails.
                scope.launch { getDetails() }
            }
        }
    }
}
