package com.renvozo.rms.composition.features.device.usecase

import com.renvozo.features.devices.Device
import com.renvozo.features.devices.GetDevices
import com.renvozo.features.filtersnew.shared.observable.FilterStoreObservableCache
import com.renvozo.libraries.loader.LoadingResult
import com.renvozo.libraries.loader.Reason
import com.renvozo.rms.composition.features.device.mapper.toDomain
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.device.DeviceService

class DefaultGetDevicesUseCase(
    private val deviceService: DeviceService,
    private val filterStore: FilterStoreObservableCache
) : GetDevices {

    override suspend fun invoke(offset: Int, size: Int, query: String): LoadingResult<Device> {
        val store = filterStore.get()
        val result = deviceService.getAllDevices {
            page {
                this.offset = offset
                this.limit = size
            }
            // A blank query adds no search clause; other queries are trimmed before sending.
            if (query.isNotBlank()) {
                search {
                    this.query = query.trim()
                }
            }
            // The stored filter state is applied on top of the paging and search settings.
            apply(this, store)
        }
        return when (result) {
            is RMSResult.Success -> {
                // An empty page is reported as Empty rather than as Data with an empty list.
                if (result.data.data.isEmpty()) {
                    LoadingResult.Empty
                } else {
                    // totalPages comes from meta.total and falls back to 0 when meta is absent.
                    LoadingResult.Data(
                        data = result.data.data.map { it.toDomain() },
                        totalPages = result.data.meta?.total ?: 0
                    )
                }
            }

            is RMSResult.InsufficientPermissions -> {
                LoadingResult.Error(
                    Reason.InsufficientPermissions(
                        reason = "You don't have permission to view devices!"
                    )
                )
            }

            else -> {
                // Any result other than Success or InsufficientPermissions becomes a generic error
                // with no reason.
                LoadingResult.Error()
            }
        }
    }
}
