/*
 * Loads one page of devices carrying a single tag, narrowed by an optional search text and the
 * filters currently in the filter store. It then maps the service result into a LoadingResult. The
 * store is read once per call, so each page uses the filters as they stand at request time.
 */
package com.renvozo.rms.composition.features.device.usecase

import com.renvozo.features.devices.Device
import com.renvozo.features.devices.GetDevices
import com.renvozo.features.filtersnew.shared.observable.FilterStoreObservableCache
import com.renvozo.libraries.loader.LoadingResult
import com.renvozo.libraries.loader.Reason
import com.renvozo.rms.composition.features.device.mapper.toDomain
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.device.DeviceService
import com.renvozo.rms.services.device.response.DevicesDataListResponse

class GetTaggedDevicesUseCase(
    private val tagId: Int,
    private val deviceService: DeviceService,
    private val filterStore: FilterStoreObservableCache
) : GetDevices {
    override suspend fun invoke(offset: Int, size: Int, query: String?): LoadingResult<Device> {
        val filters = filterStore.get()
        return when (val result = deviceService.getAllDevices {
            page {
                this.offset = offset
                limit = size
            }
            // A null or empty query adds no search block, so only the tag and filters narrow the
            // list.
            if (!query.isNullOrEmpty()) {
                search {
                    this.query = query
                }
            }
            // Only this instance's tagId is sent, as a one-element set.
            tagIds(setOf(tagId))
            applyFilters(filters)
        }) {
            is RMSResult.Success -> {
                val data = result.data as DevicesDataListResponse
                // An empty page yields Empty rather than Data with an empty list.
                if (data.data.isEmpty()) {
                    LoadingResult.Empty
                } else {
                    // If meta is absent, total falls back to 0. For example, a page of 20 devices
                    // with no meta gives Data of 20 items with total 0.
                    LoadingResult.Data(data = data.data.map { it.toDomain() }, total = data.meta?.total ?: 0)
                }
            }

            is RMSResult.InsufficientPermissions -> {
                LoadingResult.Error(Reason.InsufficientPermissions(message = "You don't have permission to view devices!"))
            }

            else -> {
                // Any other result yields Error with no reason.
                LoadingResult.Error()
            }
        }
    }
}
