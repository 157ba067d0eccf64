/*
 * Loads recent, inactive connection sessions for one access configuration and converts them into
 * RemoteAccessLog display rows. A single suspending call to DeviceAccessService returns an
 * RMSResult. On success, each session is formatted with the shared date, seconds and byte
 * formatters, and the size of the resulting list decides between Content and Empty. A permission
 * failure or any other non-success result becomes Error.
 */
package com.renvozo.rms.composition.features.remote.access.usecase

import com.renvozo.features.remote.access.details.usecase.GetRecentRemoteAccessLogs
import com.renvozo.features.remote.access.logs.RemoteAccessLog
import com.renvozo.rms.composition.extensions.rmsFormat
import com.renvozo.rms.features.common.domain.usecase.GetFormattedBytes
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.device.access.DeviceAccessService
import com.renvozo.rms.services.device.access.response.DeviceConnectionSessionsDataListResponse
import com.renvozo.utils.DateTimeFormatter
import com.renvozo.utils.SecondsFormatter

class DefaultGetRecentRemoteAccessLogs(
    private val service: DeviceAccessService,
    private val getFormattedBytes: GetFormattedBytes
) : GetRecentRemoteAccessLogs {

    /**
     * The shared formatter instances are reused on every call instead of being created per row.
     */
    private val formatter = DateTimeFormatter.shared
    private val secondsFormatter = SecondsFormatter.shared
    /**
     * This is the pattern that localTimezone uses to render each session's startTime as createdAt.
     */
    private val format: String = DateTimeFormatter.rmsFormat

    /**
     * The query is limited to sessions with active(false), and the page is capped at size entries.
     * A missing email or company name shows as "-", and missing byte counts are treated as 0.
     * duration is endTime minus startTime; for example, a start of 1000 and an end of 1090 give
     * 90, which secondsFormatter renders. A missing startTime makes createdAt "-". result.data is
     * cast to DeviceConnectionSessionsDataListResponse before mapping.
     */
    override suspend fun invoke(accessId: Int, size: Int): GetRecentRemoteAccessLogs.Result =
        when (val result =
            service.getAllConnectionSessions(accessConfigId = accessId) { active(false); page { limit = size } }
        ) {
            is RMSResult.Success -> {
                (result.data as DeviceConnectionSessionsDataListResponse)
                    .data
                    .map { response ->
                        RemoteAccessLog(
                            id = response.id,
                            initiator = response.email ?: "-",
                            companyId = response.companyId,
                            companyName = response.companyName ?: "-",
                            receivedData = getFormattedBytes(response.inputData?.toLong() ?: 0),
                            sentData = getFormattedBytes(response.outputData?.toLong() ?: 0),
                            duration = secondsFormatter.format(((response.endTime ?: 0) - (response.startTime
                                ?: 0)).toLong()),
                            createdAt = response.startTime?.let { formatter.localTimezone(it.toDouble(), format) }
                                ?: "-",
                        )
                    }
                    .run {
                        // An empty page is reported as Empty rather than as Content with an empty
                        // list.
                        if (this.isNotEmpty()) {
                            GetRecentRemoteAccessLogs.Result.Content(this)
                        } else {
                            GetRecentRemoteAccessLogs.Result.Empty
                        }
                    }
            }

            is RMSResult.InsufficientPermissions -> {
                // Only a permission failure gets this specific message.
                GetRecentRemoteAccessLogs.Result.Error("You don't have permission to view remote access sessions!")
            }

            else -> {
                // Every other non-success RMSResult falls here and gets Error's default arguments.
                GetRecentRemoteAccessLogs.Result.Error()
            }
        }
}
