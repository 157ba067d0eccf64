/*
 * Builds modem model filter values by requesting the MODEM_MODEL chart from device statistics and
 * using each key of that chart's map as a value's id and name. Success, permission failure and
 * other results each map to a loader state.
 */
package com.renvozo.rms.composition.features.filter.usecase.device

import com.renvozo.features.filtersnew.shared.FilterValue
import com.renvozo.features.filtersnew.shared.ParentData
import com.renvozo.libraries.loader.LoadingResult
import com.renvozo.libraries.loader.Reason
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.device.statistics.DeviceStatisticsService
import com.renvozo.rms.services.device.statistics.value.DevicesStatisticsCharts

internal class DefaultGetModemModelsFilterValues(
    private val deviceStatisticsService: DeviceStatisticsService
) : GetModemModelsFilterValues {

    override suspend operator fun invoke(
        parent: ParentData,
        query: String,
        customData: Any?
    ): LoadingResult<FilterValue> {
        return when (val response = deviceStatisticsService.getDevicesStatistics(
            charts = setOf(DevicesStatisticsCharts.MODEM_MODEL)
        )) {
            is RMSResult.Success -> {
                // Because the keys come from a map, no model appears twice, and a null chart or
                // payload leaves an empty list.
                val filterValues = response.data.data?.modemModel?.keys?.map {
                    FilterValue(
                        id = it,
                        _name = it,
                        parent = parent
                    )
                }.orEmpty()

                // An empty list is reported as Empty rather than as Data with zero items.
                if (filterValues.isEmpty()) {
                    LoadingResult.Empty
                } else {
                    // The size is passed as the total, for example 5 model keys give a total of 5.
                    LoadingResult.Data(filterValues, filterValues.size)
                }
            }

            is RMSResult.InsufficientPermissions -> {
                // Refused access returns an error with a permission reason, and any other failed
                // result returns an error with no reason.
                LoadingResult.Error(
                    reason = Reason.InsufficientPermissions(
                        message = "You don't have permission to perform this action!"
                    )
                )
            }

            else -> LoadingResult.Error()
        }
    }
}
