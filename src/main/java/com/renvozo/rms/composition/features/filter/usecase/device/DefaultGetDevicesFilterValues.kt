/*
 * Loads one page of devices for a filter list. It passes the offset, size, an optional search
 * text, an online or offline status filter and an mqtt flag to the device service. Each returned
 * device becomes a FetchedDeviceFilterValue, with missing name, model and serial replaced by empty
 * strings. The caller's mapper then produces the final FilterValue. A success with no devices
 * gives Empty, a permission failure gives a specific error, and any other result gives a generic
 * error.
 */
package com.renvozo.rms.composition.features.filter.usecase.device

import com.renvozo.features.filtersnew.shared.FilterValue
import com.renvozo.features.filtersnew.shared.ParentData
import com.renvozo.libraries.loader.LoadingResult
import com.renvozo.libraries.loader.Reason
import com.renvozo.rms.composition.features.filter.device.FetchedDeviceFilterValue
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.device.DeviceService
import com.renvozo.rms.services.device.response.DeviceInformationResponse
import com.renvozo.rms.services.device.value.DeviceStatus

/**
 * [GetDevicesFilterValues] implementation.
 */
internal class DefaultGetDevicesFilterValues(
    private val deviceService: DeviceService
) : GetDevicesFilterValues {

    override suspend fun invoke(
        parent: ParentData,
        offset: Int,
        size: Int,
        query: String,
        online: Boolean?,
        mqtt: Boolean?,
        mapper: (device: FetchedDeviceFilterValue) -> FilterValue
    ): LoadingResult<FilterValue> {
        val response = deviceService.getAllDevices(
            builder = {
                page {
                    this.offset = offset
                    limit = size
                }

                if (query.isNotEmpty()) {
                    search { this.query = query }
                }
                if (online != null) {
                    // A null online adds no status filter, true asks only for ONLINE devices, and
                    // false asks only for OFFLINE ones.
                    statusList(setOf(if (online) DeviceStatus.ONLINE else DeviceStatus.OFFLINE))
                }
                if (mqtt != null) {
                    // The this. prefix sends the call to the builder, since the Boolean parameter
                    // has the same name.
                    this.mqtt(mqtt)
                }
            }
        )

        return when (response) {
            is RMSResult.Success -> {
                // The mapper runs once per device, in page order, so the output keeps the
                // service's order.
                val devices = response.data.data.map { item: DeviceInformationResponse ->
                    FetchedDeviceFilterValue(
                        id = item.id.toString(),
                        name = item.name?.trim() ?: "",
                        model = item.model ?: "",
                        serial = item.serial ?: "",
                        parent = parent
                    )
                }.map { fetchedDevice -> mapper(fetchedDevice) }

                when {
                    // The total comes from the response meta, not from this page's size, and falls
                    // back to 0 when the meta is missing.
                    devices.isEmpty() -> LoadingResult.Empty
                    else -> LoadingResult.Data(data = devices, total = response.data.meta?.total ?: 0)
                }
            }

            is RMSResult.InsufficientPermissions -> {
                LoadingResult.Error(reason = Reason.InsufficientPermissions("You don't have permission to view devices!"))
            }

            else -> LoadingResult.Error()
        }
    }
}
