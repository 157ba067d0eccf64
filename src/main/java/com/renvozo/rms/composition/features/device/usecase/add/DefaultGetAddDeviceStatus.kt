/*
 * Turns the status messages of one device-creation channel into add-device status responses for
 * the feature layer. invoke passes a callback to deviceService.getDeviceCreationStatus and maps
 * each RMSSocketResponse by its kind: completed, pending, error or unresolved. Pending messages
 * can carry progress, and its display text is built through a shared DecimalFormatter. The class
 * keeps no state of its own beyond the service and the formatter.
 */
package com.renvozo.rms.composition.features.device.usecase.add

import com.renvozo.features.add_device.status.StatusMessageType
import com.renvozo.features.add_device.status.StatusProgress
import com.renvozo.features.add_device.status.usecase.GetAddDeviceStatus
import com.renvozo.rms.services.device.DeviceService
import com.renvozo.rms.services.socket.response.RMSSocketLogType
import com.renvozo.rms.services.socket.response.RMSSocketResponse
import com.renvozo.utils.DecimalFormatter

class DefaultGetAddDeviceStatus(
    private val deviceService: DeviceService
) : GetAddDeviceStatus {
    /**
     * The shared formatter instance is used, not a new one per use case, and only for the text of
     * pending progress.
     */
    private val decimalFormatter = DecimalFormatter.shared
    /**
     * Every status message on the channel is passed to onResponse. A failure of the status socket
     * is reported as an ERROR response, so callers learn the flow has ended from a COMPLETED or
     * ERROR response.
     */
    override suspend operator fun invoke(channel: String, onResponse: (GetAddDeviceStatus.Response) -> Unit) {
        // Both callbacks are handed to the service. How often they run and on which thread is
        // decided there, so onResponse may fire many times for one channel.
        deviceService.getDeviceCreationStatus(
            channel = channel,
            onResponse = { response ->
                when (response) {
                    is RMSSocketResponse.Completed -> {
                        // A completed response explicitly marked as not logged is skipped
                        if (response.log != false) {
                            // Completed responses carry no progress. The message comes from the
                            // response content.
                            onResponse(
                                GetAddDeviceStatus.Response(
                                    progress   = null,
                                    message    = response.content.message,
                                    type       = StatusMessageType.COMPLETED
                                )
                            )
                        }
                    }
                    is RMSSocketResponse.Pending -> {
                        // Only pending responses with a message and some log information are reported
                        response.value?.let { message ->
                            if (response.log != null || response.logType != null) {
                                onResponse(GetAddDeviceStatus.Response(
                                    progress = response.progress?.let {
                                        // The raw value and total pass through unchanged.
                                        // visualValue is the formatter's output for value with
                                        // argument 2, followed by a percent sign.
                                        StatusProgress(
                                            value   = it.value,
                                            visualValue = decimalFormatter.format(it.value, 2) + "%",
                                            total   = it.total
                                        )
                                    },
                                    message    = message,
                                    type       = when {
                                        // Any other log type maps to PENDING. That includes null
                                        // when only log is set.
                                        response.logType == RMSSocketLogType.WARNING -> StatusMessageType.WARNING
                                        else                                         -> StatusMessageType.PENDING
                                    }
                                ))
                            }
                        }
                    }
                    is RMSSocketResponse.Error -> onResponse(
                        GetAddDeviceStatus.Response(
                            progress    = null,
                            message     = response.value,
                            type        = StatusMessageType.ERROR
                        )
                    )
                    // Unresolved responses produce no callback, so the caller keeps waiting for a
                    // COMPLETED or ERROR response.
                    RMSSocketResponse.Unresolved -> {}
                }
            },
            onError = {
                onResponse(
                    GetAddDeviceStatus.Response(
                        progress    = null,
                        message     = "Something went wrong, try again",
                        type        = StatusMessageType.ERROR
                    )
                )
            }
        )
    }
}
