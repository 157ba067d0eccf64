/*
 * Fetches the secondary modem models in device statistics and maps them to filter options under
 * the given parent. The service is asked for just the MODEM_MODEL_2 chart, and each key of its map
 * is used as both option id and name. The outcome is Data, Empty, a permission error carrying a
 * message, or a plain Error for any other non-success result.
 */
package com.renvozo.rms.composition.features.filter.usecase.device

import com.renvozo.features.filtersnew.shared.FilterValue
import com.renvozo.features.filtersnew.shared.ParentData
import com.renvozo.libraries.loader.LoadingResult
import com.renvozo.libraries.loader.Reason
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.device.statistics.DeviceStatisticsService
import com.renvozo.rms.services.device.statistics.value.DevicesStatisticsCharts

class DefaultGetSecondaryModemModelsFilterValues(
    private val deviceStatisticsService: DeviceStatisticsService,
) : GetSecondaryModemModelsFilterValues {

    override suspend fun invoke(
        parent: ParentData,
        query: String,
        customData: Any?,
    ): LoadingResult<FilterValue> {
        return when (
            val result = deviceStatisticsService.getDevicesStatistics(
                setOf(DevicesStatisticsCharts.MODEM_MODEL_2)
            )
        ) {
            is RMSResult.Success -> {
                // Null data or a null chart map falls back to an empty map and so to Empty; keys
                // are unique, so each model appears once.
                val values = result.data.data?.modemModel2.orEmpty().keys.map {
                    FilterValue(
                        id = it,
                        _name = it,
                        parent = parent,
                    )
                }
                if (values.isEmpty()) {
                    LoadingResult.Empty
                } else {
                    // total mirrors the list size, e.g. five model keys give total 5.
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
