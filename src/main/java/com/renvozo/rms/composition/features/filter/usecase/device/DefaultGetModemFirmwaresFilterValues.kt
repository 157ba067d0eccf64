/*
 * Lists modem firmware choices for a filter by fetching the MODEM_FIRMWARE chart from device
 * statistics and turning each key of its map into a filter value, then mapping the service result
 * to data, empty or error.
 */
package com.renvozo.rms.composition.features.filter.usecase.device

import com.renvozo.features.filtersnew.shared.FilterValue
import com.renvozo.features.filtersnew.shared.ParentData
import com.renvozo.libraries.loader.LoadingResult
import com.renvozo.libraries.loader.Reason
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.device.statistics.DeviceStatisticsService
import com.renvozo.rms.services.device.statistics.value.DevicesStatisticsCharts

internal class DefaultGetModemFirmwaresFilterValues(
    private val deviceStatisticsService: DeviceStatisticsService
) : GetModemFirmwaresFilterValues {

    override suspend operator fun invoke(
        parent: ParentData,
        query: String,
        customData: Any?
    ): LoadingResult<FilterValue> {
        return when (val response = deviceStatisticsService.getDevicesStatistics(
            charts = setOf(DevicesStatisticsCharts.MODEM_FIRMWARE)
        )) {
            is RMSResult.Success -> {
                // A missing payload or chart becomes an empty list through orEmpty, and each key
                // serves as both id and display name.
                val filterValues = response.data.data?.modemFirmware?.keys?.map {
                    FilterValue(
                        id = it,
                        _name = it,
                        parent = parent
                    )
                }.orEmpty()

                if (filterValues.isEmpty()) {
                    LoadingResult.Empty
                } else {
                    // The total count equals the list size: keys "A" and "B" give two values and a
                    // total of 2.
                    LoadingResult.Data(filterValues, filterValues.size)
                }
            }

            is RMSResult.InsufficientPermissions -> {
                // Refused access carries a permission reason with a message, and any other
                // non-success result becomes an error with no reason.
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
