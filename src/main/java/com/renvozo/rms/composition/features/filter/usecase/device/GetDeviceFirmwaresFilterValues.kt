/*
 * Turns device firmware statistics into filter options. Only the firmware chart is requested, and
 * each key of the returned firmware map becomes one FilterValue. The outcome is wrapped in a
 * LoadingResult whose kind follows the service's result type.
 */
package com.renvozo.rms.composition.features.filter.usecase.device

import com.renvozo.features.filtersnew.shared.FilterValue
import com.renvozo.features.filtersnew.shared.GetFilterValues
import com.renvozo.features.filtersnew.shared.ParentData
import com.renvozo.libraries.loader.LoadingResult
import com.renvozo.libraries.loader.Reason
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.device.statistics.DeviceStatisticsService
import com.renvozo.rms.services.device.statistics.value.DevicesStatisticsCharts

class GetDeviceFirmwaresFilterValues(
    private val deviceStatisticsService: DeviceStatisticsService
) : GetFilterValues {
    override suspend fun invoke(
        parent: ParentData,
        query: String,
        customData: Any?
    ): LoadingResult<FilterValue > {
        val chartsToFetch = setOf(DevicesStatisticsCharts.FIRMWARE)

        val result = deviceStatisticsService.getDevicesStatistics(chartsToFetch)

        if (result is RMSResult.Success) {
            val statsList = result.data.data

            // A null data block or a null firmware map gives an empty list. Keys such as "A" and
            // "B" give two values, each named and identified by its key.
            val filterList = statsList?.firmware?.keys?.map {
                FilterValue(_name = it, parent = parent, id = it)
            } ?: emptyList()

            // An empty list is reported as Empty rather than as Data holding nothing.
            return if (filterList.isEmpty()) {
                LoadingResult.Empty
            } else {
                LoadingResult.Data(filterList, filterList.size)
            }
        } else if (result is RMSResult.InsufficientPermissions) {
            return LoadingResult.Error(Reason.InsufficientPermissions("You don't have permission to perform this action!"))
        } else {
            // Any result other than Success or InsufficientPermissions ends here, with no reason
            // attached.
            return LoadingResult.Error()
        }
    }
}
