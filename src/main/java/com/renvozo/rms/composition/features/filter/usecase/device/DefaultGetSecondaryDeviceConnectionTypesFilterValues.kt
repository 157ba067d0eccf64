/*
 * Produces filter values from the WAN_STATE_2 chart of device statistics, one per key of the
 * wanState2 map, each linked to the given parent. The service result maps to data, empty or an
 * error, with a separate reason for missing permission.
 */
package com.renvozo.rms.composition.features.filter.usecase.device

import com.renvozo.features.filtersnew.shared.FilterValue
import com.renvozo.features.filtersnew.shared.ParentData
import com.renvozo.libraries.loader.LoadingResult
import com.renvozo.libraries.loader.Reason
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.device.statistics.DeviceStatisticsService
import com.renvozo.rms.services.device.statistics.value.DevicesStatisticsCharts

internal class DefaultGetSecondaryDeviceConnectionTypesFilterValues(
    private val service: DeviceStatisticsService
) : GetSecondaryDeviceConnectionTypesFilterValues {

    override suspend operator fun invoke(
        parent: ParentData,
        query: String,
        customData: Any?
    ): LoadingResult<FilterValue> {
        // Only WAN_STATE_2 is requested, so wanState2 is the only part of the response that is
        // read.
        return when (val response = service.getDevicesStatistics(
            charts = setOf(DevicesStatisticsCharts.WAN_STATE_2)
        )) {
            is RMSResult.Success -> {
                // A null payload or wanState2 map ends in an empty list through orEmpty, and each
                // key doubles as id and name.
                val filterValues = response.data.data?.wanState2?.keys?.map {
                    FilterValue(
                        id = it,
                        _name = it,
                        parent = parent
                    )
                }.orEmpty()

                // No keys gives Empty; two keys give Data with a total of 2.
                if (filterValues.isEmpty()) {
                    LoadingResult.Empty
                } else {
                    LoadingResult.Data(filterValues, filterValues.size)
                }
            }

            is RMSResult.InsufficientPermissions -> {
                // A permission refusal carries a message in its reason, and any other non-success
                // result yields a generic error.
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
