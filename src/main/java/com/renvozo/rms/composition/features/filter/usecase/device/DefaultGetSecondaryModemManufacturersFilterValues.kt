/*
 * Turns the secondary modem manufacturers in device statistics into filter options under the given
 * parent. Only the MODEM_MANUFACTURER_2 chart is requested, and each key of its map is used as
 * both the option id and its name. A permission failure becomes a permission error with a message,
 * and any other non-success result becomes a plain Error.
 */
package com.renvozo.rms.composition.features.filter.usecase.device

import com.renvozo.features.filtersnew.shared.FilterValue
import com.renvozo.features.filtersnew.shared.ParentData
import com.renvozo.libraries.loader.LoadingResult
import com.renvozo.libraries.loader.Reason
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.device.statistics.DeviceStatisticsService
import com.renvozo.rms.services.device.statistics.value.DevicesStatisticsCharts

class DefaultGetSecondaryModemManufacturersFilterValues(
    private val service: DeviceStatisticsService,
) : GetSecondaryModemManufacturersFilterValues {

    override suspend fun invoke(
        parent: ParentData,
        query: String,
        customData: Any?,
    ): LoadingResult<FilterValue> {
        return when (
            val result = service.getDevicesStatistics(
                setOf(DevicesStatisticsCharts.MODEM_MANUFACTURER_2)
            )
        ) {
            is RMSResult.Success -> {
                // orEmpty turns a missing map into an empty one, so absent data ends in Empty, not
                // a crash; keys are unique, so options never repeat.
                val values = result.data.data?.modemManufacturer2.orEmpty().keys.map {
                    FilterValue(
                        id = it,
                        _name = it,
                        parent = parent,
                    )
                }
                if (values.isEmpty()) {
                    LoadingResult.Empty
                } else {
                    // total equals the number of keys, e.g. four manufacturers give total 4.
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
