/*
 * Loads the access log entries of one remote mobile device connection and turns them into
 * display-ready records. The service request asks for logs with active set to false and only for
 * the given connection id. A successful response is mapped entry by entry into
 * RemoteMobileDeviceAccessLog values, with "-" standing in for missing text. The outcome is then
 * folded into Content, Empty or Error.
 */
package com.renvozo.rms.composition.features.remote.mobile_device.usecase

import com.renvozo.features.remote.mobile_device.core.domain.RemoteMobileDeviceAccessLog
import com.renvozo.features.remote.mobile_device.core.domain.usecase.GetRecentRemoteMobileDeviceAccessLogs
import com.renvozo.rms.composition.extensions.rmsFormat
import com.renvozo.rms.features.common.domain.usecase.GetFormattedBytes
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.mobileDevice.connectionAccessLogs.MobileDeviceConnectionAccessLogsService
import com.renvozo.rms.services.mobileDevice.connectionAccessLogs.response.MobileDeviceConnectionAccessLogsDataListResponse
import com.renvozo.utils.DateTimeFormatter
import com.renvozo.utils.SecondsFormatter

class DefaultGetRecentRemoteMobileDeviceAccessLogs(
    private val service: MobileDeviceConnectionAccessLogsService,
    private val getFormattedBytes: GetFormattedBytes
) : GetRecentRemoteMobileDeviceAccessLogs {

    /**
     * These shared formatters are reused on every call, and format is the date pattern used for
     * createdAt.
     */
    private val formatter = DateTimeFormatter.shared
    private val secondsFormatter = SecondsFormatter.shared
    private val format = DateTimeFormatter.rmsFormat

    override suspend fun invoke(connectionId: Int): GetRecentRemoteMobileDeviceAccessLogs.Result {
        return when (
            val result = service.getAllAccessLogs {
                // The request carries two filters: active set to false, and the single connection
                // id passed in.
                active(false)
                mobileDeviceConnectionIds(setOf(connectionId))
            }
        ) {
            is RMSResult.Success<*> -> {
                // The cast assumes a successful payload is always this response type, and any
                // other type would throw ClassCastException.
                val data = (result.data as MobileDeviceConnectionAccessLogsDataListResponse).data
                data.map {
                    // Each missing time counts as 0 before the subtraction, so start 1000 and end
                    // 1300 give 300 seconds, which secondsFormatter then renders.
                    val totalDuration = (it.endTime ?: 0) - (it.startTime ?: 0)
                    RemoteMobileDeviceAccessLog(
                        id = it.id,
                        companyId = it.companyId,
                        duration = secondsFormatter.format(totalDuration.toLong()),
                        companyName = it.companyName ?: "-",
                        receivedData = getFormattedBytes(it.inputData?.toLong() ?: 0),
                        sentData = getFormattedBytes(it.outputData?.toLong() ?: 0),
                        createdAt = it.startTime?.let {
                            // The start time is converted to Double and shown in the local
                            // timezone, and a missing start gives "-".
                            formatter.localTimezone(it.toDouble(), format)
                        } ?: "-",
                        initiator = it.email ?: "-"
                    )
                }.takeIf {
                    // A response with no entries becomes Result.Empty rather than Content holding
                    // an empty list.
                    it.isNotEmpty()
                }?.let {
                    GetRecentRemoteMobileDeviceAccessLogs.Result.Content(it)
                } ?: GetRecentRemoteMobileDeviceAccessLogs.Result.Empty
            }
            is RMSResult.InsufficientPermissions -> GetRecentRemoteMobileDeviceAccessLogs.Result.Error("You don't have permission to view remote mobile device connection logs!")
            else -> GetRecentRemoteMobileDeviceAccessLogs.Result.Error()
        }
    }
}
