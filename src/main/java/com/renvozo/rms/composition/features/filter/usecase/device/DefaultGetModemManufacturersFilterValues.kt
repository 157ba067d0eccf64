/*
 * Fetches the MODEM_MANUFACTURER chart from device statistics and turns each key of its map into a
 * filter value tied to the given parent. The service outcome then maps to the loader's data, empty
 * or error states.
 */
package com.renvozo.rms.composition.features.filter.usecase.device

import com.renvozo.features.filtersnew.shared.FilterValue
import com.renvozo.features.filtersnew.shared.ParentData
import com.renvozo.libraries.loader.LoadingResult
import com.renvozo.libraries.loader.Reason
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.device.statistics.DeviceStatisticsService
import com.renvozo.rms.services.device.statistics.value.DevicesStatisticsCharts

internal class DefaultGetModemManufacturersFilterValues(
    private val deviceStatisticsService: DeviceStatisticsService
) : GetModemManufacturersFilterValues {

    override suspend operator fun invoke(
        parent: ParentData,
        query: String,
        customData: Any?
    ): LoadingResult<FilterValue> {
        // Only one chart is requested, so only the modemManufacturer field of the response is
        // read.
        return when (val response = deviceStatisticsService.getDevicesStatistics(
            charts = setOf(DevicesStatisticsCharts.MODEM_MANUFACTURER)
        )) {
            is RMSResult.Success -> {
                // If the payload or the chart map is null, the chain yields null and orEmpty turns
                // it into an empty list.
                val filterValues = response.data.data?.modemManufacturer?.keys?.map {
                    FilterValue(
                        id = it,
                        _name = it,
                        parent = parent
                    )
                }.orEmpty()

                if (filterValues.isEmpty()) {
                    LoadingResult.Empty
                } else {
                    // The total count is the list size, so three manufacturer keys give Data with
                    // three values and a total of 3.
                    LoadingResult.Data(filterValues, filterValues.size)
                }
            }

            is RMSResult.InsufficientPermissions -> {
                // A permission failure is reported with its own reason and message, while every
                // other non-success result falls to a plain error.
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
