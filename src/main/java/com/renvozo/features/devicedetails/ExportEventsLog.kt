/*
 * Marks the export started, then passes the device id and a callback wrapping this model to
 * exportEventsLog.
 */
package com.renvozo.features.devicedetails

internal suspend fun DeviceDetailsViewModel.runExportEventsLog(
    content: DeviceDetailsViewState.Content,
) {
    deviceActionHandler.onActionStarted("Starting export...")
    exportEventsLog(content.data.id, ExportEventsLogCallback(this))
}
