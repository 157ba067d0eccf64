/*
 * Exports a backup of the shown device: it reports a started state, passes the device id to
 * exportBackup and routes each response to the handler's success, failure or pending reporter.
 */
package com.renvozo.features.devicedetails

import com.renvozo.alerts.pop_up.PopUp
import com.renvozo.rms.features.common.domain.usecase.device.actions.ExportDeviceBackup

import kotlinx.coroutines.launch

suspend fun DeviceDetailsViewModel.runBackupExport(content: DeviceDetailsViewState.Content) {
    deviceActionHandler.onActionStarted("Starting export...")

    // A Pending response without a message is ignored, and an Error without one uses a fixed
    // fallback text.
    exportBackup(content.data.id) { response ->
        when (response) {
            is ExportDeviceBackup.Response.Success -> {
                deviceActionHandler.onActionSuccess(
                    message = response.fileName,
                    action = PopUp.Action.download { _downloadFile(response.fileId, response.fileName) }
                )
                // Reloading details in a separate coroutine keeps the callback from waiting on it.
                scope.launch {
                    getDetails()
                }
            }
            is ExportDeviceBackup.Response.Error -> deviceActionHandler.onActionFailed(
                response.message ?: "Unable to export backup."
            )
            is ExportDeviceBackup.Response.InsufficientPermissions -> deviceActionHandler.onActionFailed(response.message)
            is ExportDeviceBackup.Response.Pending -> response.message?.let(deviceActionHandler::onActionPending)
        }
    }
}
