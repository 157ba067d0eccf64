/*
 * Loads one page of online devices as filter values, using two service calls in a fixed order. It
 * first reads device statistics for the MODEL chart and treats that map's keys as the known
 * models. Failure or missing data at this step returns a generic Error, and no device request is
 * made. The second call asks for devices whose model is in that set minus four excluded models,
 * with ONLINE status, mqtt(true) and an optional search. It maps the result like the tag loader: a
 * permission error, Empty for an empty page, or Data with the total.
 */
package com.renvozo.rms.composition.features.filter.usecase.vpn

import com.renvozo.features.filtersnew.shared.FilterValue
import com.renvozo.features.filtersnew.shared.ParentData
import com.renvozo.libraries.loader.LoadingResult
import com.renvozo.libraries.loader.Reason
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.device.DeviceService
import com.renvozo.rms.services.device.statistics.DeviceStatisticsService
import com.renvozo.rms.services.device.statistics.value.DevicesStatisticsCharts
import com.renvozo.rms.services.device.value.DeviceStatus

internal class GetDevicesForAddVPNDeviceFilterValues(
    private val deviceService: DeviceService,
    private val deviceStatisticsService: DeviceStatisticsService,
) : GetDevicesForAddVPNDevice {

    override suspend fun invoke(
        parent: ParentData,
        offset: Int,
        size: Int,
        query: String,
    ): LoadingResult<FilterValue> {
        // Models removed from the model filter before the device request.
        val notSupportedModels = listOf("TAP100", "TAP200", "TSW202", "TSW212")

        val allModels =
            when (val result = deviceStatisticsService.getDevicesStatistics(
                setOf(DevicesStatisticsCharts.MODEL)
            )) {
                is RMSResult.Success -> {
                    // The return inside the elvis leaves invoke itself, so a null at any level of
                    // the statistics data yields Error.
                    result.data?.data?.model?.keys?.toList() ?: return LoadingResult.Error()
                }

                else -> {
                    return LoadingResult.Error()
                }
            }

        return when (
            val result = deviceService.getAllDevices {
                this.page {
                    this.offset = offset
                    this.limit = size
                }
                // Keys [RUT240, TAP100] send only {RUT240}, because TAP100 is in the excluded
                // list.
                models(allModels.filterNot { notSupportedModels.contains(it) }.toSet())
                statusList(setOf(DeviceStatus.ONLINE))
                mqtt(true)
                // An empty query adds no search clause, so the page covers every matching device.
                if (query.isNotEmpty()) {
                    this.search { this.query = query }
                }
            }
        ) {
            is RMSResult.InsufficientPermissions -> {
                LoadingResult.Error(
                    Reason.InsufficientPermissions("You don't have permission to view VPN hub users!")
                )
            }

            is RMSResult.Success -> {
                val data = result.data.data.map { response ->
                    FilterValue(
                        id = response.id.toString(),
                        parent = parent,
                        _name = response.name?.trim().orEmpty(),
                    )
                }

                if (data.isEmpty()) {
                    LoadingResult.Empty
                } else {
                    // With no meta block the total falls back to 0.
                    LoadingResult.Data(data, total = result.data.meta?.total ?: 0)
                }
            }

            else -> LoadingResult.Error()
        }
    }
}
