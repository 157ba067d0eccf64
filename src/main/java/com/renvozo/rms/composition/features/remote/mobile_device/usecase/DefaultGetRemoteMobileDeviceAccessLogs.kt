/*
 * Loads one page of remote mobile device access logs for a list view. The request combines the
 * caller's paging, search text, date range and optional connection id with the companies, user
 * emails and connections currently selected in the shared filter store. Each response entry is
 * mapped into a RemoteMobileDeviceAccessLog, with "-" for missing text and byte counts formatted
 * through RMSBytes. The result is wrapped in a LoadingResult: Data with the server total, Empty
 * when the page has no rows, or Error.
 */
package com.renvozo.rms.composition.features.remote.mobile_device.usecase

import com.renvozo.features.filtersnew.shared.observable.FilterStoreObservableCache
import com.renvozo.features.remote.mobile_device.core.domain.RemoteMobileDeviceAccessLog
import com.renvozo.features.remote.mobile_device.log.list.GetRemoteMobileDeviceAccessLogs
import com.renvozo.libraries.loader.LoadingResult
import com.renvozo.libraries.loader.Reason
import com.renvozo.rms.composition.common.RMSBytes
import com.renvozo.rms.composition.extensions.rmsFormat
import com.renvozo.rms.composition.features.filter.company.getSelectedCompanies
import com.renvozo.rms.composition.features.filter.getSelectedUsersEmails
import com.renvozo.rms.composition.features.filter.remote_access.getSelectedMobileRemoteAccessList
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.mobileDevice.connectionAccessLogs.MobileDeviceConnectionAccessLogsService
import com.renvozo.rms.services.mobileDevice.connectionAccessLogs.response.MobileDeviceConnectionAccessLogsDataListResponse
import com.renvozo.utils.DateTimeFormatter
import com.renvozo.utils.SecondsFormatter

class DefaultGetRemoteMobileDeviceAccessLogs(
    private val service: MobileDeviceConnectionAccessLogsService,
    private val filterStore: FilterStoreObservableCache
) : GetRemoteMobileDeviceAccessLogs {

    private val formatter = DateTimeFormatter.shared
    private val secondsFormatter = SecondsFormatter.shared
    private val format = DateTimeFormatter.rmsFormat

    override suspend fun invoke(
        offset: Int,
        size: Int,
        query: String,
        startDateSeconds: Long,
        endDateSeconds: Long,
        mobileDeviceConnectionId: Int?
    ): LoadingResult<RemoteMobileDeviceAccessLog> {
        // The filter store is read once per call, so a selection that changes while the request
        // runs only affects the next load. A null selection adds no filter for that field.
        val filterStoreValue = filterStore.get()
        val selectedCompanies: List<Int>? = filterStoreValue.getSelectedCompanies()
        val selectedUsersEmails: List<String>? = filterStoreValue.getSelectedUsersEmails()
        val selectedMobileRemoteAccessList: List<Int>? = filterStoreValue.getSelectedMobileRemoteAccessList()

        return when (
            val result = service.getAllAccessLogs {
                page {
                    // The parameter has the same name as the builder property, so this picks the
                    // builder's offset.
                    this.offset = offset
                    limit = size
                }
                // An empty query adds no search block at all, rather than sending an empty search.
                if (query.isNotEmpty()) {
                    search {
                        this.query = query
                    }
                }
                startTime(startDateSeconds)
                endTime(endDateSeconds)
                // This narrows the request to the one connection passed in, and only when one is
                // given.
                mobileDeviceConnectionId?.let {
                    mobileDeviceConnectionIds(setOf(it))
                }
                selectedCompanies?.let {
                    companyIds(it.toSet())
                }
                selectedUsersEmails?.let {
                    emails(it.toSet())
                }
                // This runs after the single-id filter above, so when both are present the filter
                // store's set is the one passed last to mobileDeviceConnectionIds.
                selectedMobileRemoteAccessList?.let {
                    mobileDeviceConnectionIds(it.toSet())
                }
            }
        ) {
            is RMSResult.Success<*> -> {
                // The cast assumes a successful payload is always this response type, and any
                // other type would throw ClassCastException.
                val response = (result.data as MobileDeviceConnectionAccessLogsDataListResponse)
                response.data.map {
                    // A missing start time counts as 0, and a missing end time gives 0 seconds. For
                    // example, start 500 and end 620 give 120 seconds.
                    val totalDuration = it.endTime?.let { end -> end - (it.startTime ?: 0) } ?: 0
                    RemoteMobileDeviceAccessLog(
                        id = it.id,
                        mobileDeviceName = it.mobileDeviceConnectionName ?: "-",
                        companyId = it.companyId,
                        duration = secondsFormatter.format(totalDuration.toLong()),
                        companyName = it.companyName ?: "-",
                        receivedData = RMSBytes(
                            value = it.inputData?.toDouble() ?: 0.0
                        ).formatted(),
                        sentData = RMSBytes(
                            value = it.outputData?.toDouble() ?: 0.0
                        ).formatted(),
                        createdAt = it.startTime?.let {
                            // The start time is shown in the local timezone using the rms date
                            // pattern, and a missing start gives "-".
                            formatter.localTimezone(it.toDouble(), format)
                        } ?: "-",
                        initiator = it.email ?: "-",
                        type = it.type ?: "-"
                    )
                }.takeIf {
                    // A page with no entries becomes LoadingResult.Empty rather than Data with an
                    // empty list.
                    it.isNotEmpty()
                }?.let {
                    // The total comes from the response meta, not the page size, and falls back to
                    // 0 when meta or its total is missing.
                    LoadingResult.Data(it, total = response.meta?.total ?: 0)
                } ?: LoadingResult.Empty
            }
            is RMSResult.InsufficientPermissions -> LoadingResult.Error(
                reason = Reason.InsufficientPermissions("You don't have permission to view remote mobile device connection logs!")
            )
            else -> LoadingResult.Error()
        }
    }
}
