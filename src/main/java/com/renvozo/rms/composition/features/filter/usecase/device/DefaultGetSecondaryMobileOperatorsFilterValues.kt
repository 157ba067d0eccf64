/*
 * Builds filter options from the secondary mobile operators found in device statistics, attaching
 * each to the given parent. It requests only the OPERATOR_2 chart and uses each key of the
 * returned map as both id and label. Each service outcome becomes one loader state: options,
 * Empty, a permission error or a plain Error.
 */
package com.renvozo.rms.composition.features.filter.usecase.device

import com.renvozo.features.filtersnew.shared.FilterValue
import com.renvozo.features.filtersnew.shared.ParentData
import com.renvozo.libraries.loader.LoadingResult
import com.renvozo.libraries.loader.Reason
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.device.statistics.DeviceStatisticsService
import com.renvozo.rms.services.device.statistics.value.DevicesStatisticsCharts

class DefaultGetSecondaryMobileOperatorsFilterValues(
    private val service: DeviceStatisticsService,
) : GetSecondaryMobileOperatorsFilterValues {

    override suspend fun invoke(
        parent: ParentData,
        query: String,
        customData: Any?,
    ): LoadingResult<FilterValue> {
        return when (
            val result = service.getDevicesStatistics(setOf(
                DevicesStatisticsCharts.OPERATOR_2,
            ))
        ) {
            is RMSResult.Success -> {
                // A missing data block or chart map falls back to an empty map, which leads to
                // Empty rather than a failure; map keys are unique, so no option repeats.
                val values = result.data.data?.operator2.orEmpty().keys.map {
                    FilterValue(
                        id = it,
                        _name = it,
                        parent = parent,
                    )
                }
                if (values.isEmpty()) {
                    LoadingResult.Empty
                } else {
                    // total is the count of options built here, e.g. three keys give Data with
                    // total 3.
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
