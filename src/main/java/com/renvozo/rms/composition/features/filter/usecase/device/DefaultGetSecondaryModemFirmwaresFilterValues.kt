/*
 * Loads secondary modem firmware values from device statistics as filter options under the given
 * parent. The service is asked only for the MODEM_FIRMWARE_2 chart, and each key of that chart's
 * map becomes one option whose id and name are the same string. The result is one of Data, Empty,
 * a permission error or a plain Error.
 */
package com.renvozo.rms.composition.features.filter.usecase.device

import com.renvozo.features.filtersnew.shared.FilterValue
import com.renvozo.features.filtersnew.shared.ParentData
import com.renvozo.libraries.loader.LoadingResult
import com.renvozo.libraries.loader.Reason
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.device.statistics.DeviceStatisticsService
import com.renvozo.rms.services.device.statistics.value.DevicesStatisticsCharts

class DefaultGetSecondaryModemFirmwaresFilterValues(
    private val deviceStatisticsService: DeviceStatisticsService,
) : GetSecondaryModemFirmwaresFilterValues {

    override suspend fun invoke(
        parent: ParentData,
        query: String,
        customData: Any?,
    ): LoadingResult<FilterValue> {
        return when (
            val result = deviceStatisticsService.getDevicesStatistics(
                setOf(DevicesStatisticsCharts.MODEM_FIRMWARE_2)
            )
        ) {
            is RMSResult.Success -> {
                // A null data block or null map becomes an empty map here, so the call ends in
                // Empty; keys come from a map, so each firmware appears once.
                val values = result.data.data?.modemFirmware2.orEmpty().keys.map {
                    FilterValue(
                        id = it,
                        _name = it,
                        parent = parent,
                    )
                }
                if (values.isEmpty()) {
                    LoadingResult.Empty
                } else {
                    // total matches the list size, e.g. two firmware keys give total 2.
                    LoadingResult.Data(
                        data = values,
                        total = values.size,
                    )
                }
            }
            is RMSResult.InsufficientPermissions -> LoadingResult.Error(
                reason = Reason.InsufficientPermissions(
                    message = "You don't have permission to perform this action!",
                ),
            )
            else -> LoadingResult.Error()
        }
    }
}
