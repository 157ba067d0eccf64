/*
 * Loads one page of remote access session logs. It reads the current selections from the filter
 * store and merges them with the caller's paging, date range, search text and optional access id
 * into one service request. Each returned session is then turned into a display-ready log entry.
 * An empty page gives Empty, a page of rows gives Data with the total from the response meta (0 if
 * absent), a permission denial gives an error with a message, and any other outcome gives a plain
 * error.
 */
package com.renvozo.rms.composition.features.remote.access.usecase

import com.renvozo.features.filtersnew.shared.observable.FilterStoreObservableCache
import com.renvozo.features.remote.access.core.domain.RemoteAccessProtocol
import com.renvozo.features.remote.access.logs.GetRemoteAccessLogs
import com.renvozo.features.remote.access.logs.RemoteAccessLog
import com.renvozo.libraries.loader.LoadingResult
import com.renvozo.libraries.loader.Reason
import com.renvozo.rms.composition.common.RMSBytes
import com.renvozo.rms.composition.extensions.rmsFormat
import com.renvozo.rms.composition.features.filter.getSelectedProtocols
import com.renvozo.rms.composition.features.filter.getSelectedUsers
import com.renvozo.rms.composition.features.filter.company.getSelectedCompanies
import com.renvozo.rms.composition.features.filter.device.getSelectedDevices
import com.renvozo.rms.composition.features.filter.remote_access.getSelectedRemoteAccessList
import com.renvozo.rms.services.common.DateRange
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.common.value.Protocol
import com.renvozo.rms.services.device.access.DeviceAccessService
import com.renvozo.utils.DateTimeFormatter
import com.renvozo.utils.SecondsFormatter
import com.renvozo.utils.Timestamp

class DefaultGetRemoteAccessLogs(
    private val service: DeviceAccessService,
    private val filterStore: FilterStoreObservableCache,
) : GetRemoteAccessLogs {
    private val formatter = DateTimeFormatter.shared
    private val secondsFormatter = SecondsFormatter.shared

    override suspend fun invoke(offset: Int, size: Int, query: String, startDateSeconds: Long, endDateSeconds: Long, accessId: Int?): LoadingResult<RemoteAccessLog> {
        // The filter is read again on every call, so a change in the filter store applies to the
        // next page requested. A getSelected call that returns null leaves that filter out of the
        // request.
        val filter = filterStore.get()
        val companyIds = filter.getSelectedCompanies()
        val userIds = filter.getSelectedUsers()
        val protocols = filter.getSelectedProtocols()
        val accessIds = filter.getSelectedRemoteAccessList()
        val deviceIds = filter.getSelectedDevices()

        when (
            val result = service.getDevicesConnectionSessionsLogs(
                dateRange = DateRange(
                    startDate = Timestamp(epochSeconds = startDateSeconds),
                    endDate = Timestamp(epochSeconds = endDateSeconds)
                )
            ) {
                // Offset and size are passed to the service's page offset and limit unchanged.
                page {
                    this.offset = offset
                    this.limit = size
                }
                // Selected remote accesses plus the explicitly requested one, sent only if any
                buildList {
                    // Duplicates collapse in toSet, so selected [3, 5] plus accessId 5 sends {3,
                    // 5}. If both sources are empty the list is dropped and no access filter is
                    // sent.
                    accessIds?.let(::addAll)
                    accessId?.let(::add)
                }.takeIf {
                    it.isNotEmpty()
                }?.toSet()?.let(this::accessIds)
                // Only null selections are skipped. A non-null empty list is still sent as an
                // empty set.
                companyIds?.toSet()?.let(this::companyIds)
                deviceIds?.toSet()?.let(this::deviceIds)
                // An empty query sends no search block. The text is not trimmed, so " " is still
                // sent.
                query.takeIf{ !query.isEmpty() }?.let { group -> search { this.query = group } }
                userIds?.toSet()?.let(this::userIds)
                protocols?.toSet()?.let(this::protocols)
            }
        ) {
            is RMSResult.Success -> {
                // The Empty check looks only at the returned rows, so an empty page returns Empty
                // even when the meta total is nonzero.
                val data = result.data.data
                if (data.isEmpty()) return LoadingResult.Empty
                return LoadingResult.Data(
                    data = data.map {
                        val deviceId = it.deviceId
                        val deviceName = it.deviceName

                        val accessId = it.accessId
                        val accessName = it.accessName

                        val fmt = DateTimeFormatter.rmsFormat

                        // Each date is converted with the shared formatter using the rmsFormat
                        // pattern, and 0 is used when the date is missing.
                        val startTimestamp = it.startDate?.let { fmt.let { f -> formatter.localTimestamp(it, f) } }
                            ?: 0
                        val endTimestamp = it.endDate?.let { fmt.let { f -> formatter.localTimestamp(it, f) } }
                            ?: 0

                        // Duration is end minus start, so start 100 and end 160 formats 60.
                        val sessionLength = secondsFormatter.format(endTimestamp - startTimestamp)
                        // The displayed creation value is the local timezone of the start date, or
                        // "-" when there is no start date.
                        val timezone = it.startDate?.let { fmt.let { f -> formatter.localTimezone(it, f) } } ?: "-"

                        return@map RemoteAccessLog(
                            id = it.id,
                            initiator = it.email ?: "-",
                            device = when {
                                // A device counts as Valid only with a positive id and a name. Id
                                // 0, a negative id or a missing name gives Empty.
                                deviceId != null && deviceId > 0 && deviceName != null -> RemoteAccessLog.Device.Valid(deviceId, deviceName)
                                else -> RemoteAccessLog.Device.Empty
                            },
                            access = when {
                                // Access uses the same rule as device: a positive id and a
                                // non-null name, otherwise Empty.
                                accessId != null && accessId > 0 && accessName != null -> RemoteAccessLog.Access.Valid(accessId, accessName)
                                else -> RemoteAccessLog.Access.Empty
                            },
                            companyId = it.companyId,
                            companyName = it.companyName ?: "-",
                            receivedData = RMSBytes(it.inputData?.toDouble() ?: 0.0).formatted(),
                            sentData = RMSBytes(it.outputData?.toDouble() ?: 0.0).formatted(),
                            duration = sessionLength,
                            createdAt = timezone,
                            protocol = when (it.protocol) {
                                // This when has no else branch, so each Protocol value must be
                                // mapped here for the code to compile.
                                Protocol.SSH -> RemoteAccessProtocol.SSH
                                Protocol.TELNET -> RemoteAccessProtocol.TELNET
                                Protocol.HTTP -> RemoteAccessProtocol.HTTP
                                Protocol.HTTPS -> RemoteAccessProtocol.HTTPS
                                Protocol.RDP -> RemoteAccessProtocol.RDP
                                Protocol.VNC -> RemoteAccessProtocol.VNC
                                Protocol.SFTP -> RemoteAccessProtocol.SFTP
                            }
                        )
                    },
                    total = result.data.meta?.total ?: 0
                )
            }

            is RMSResult.InsufficientPermissions -> return LoadingResult.Error(
                reason = Reason.InsufficientPermissions("You don't have permission to view remote access logs!")
            )
            else -> return LoadingResult.Error()
        }
    }
}
