/*
 * Declares the call for paged device filter options. It takes an offset, a page size, a query,
 * optional online and MQTT flags, and a mapper that turns each fetched device into a FilterValue.
 */
package com.renvozo.rms.composition.features.filter.usecase.device

import com.renvozo.features.filtersnew.shared.FilterValue
import com.renvozo.features.filtersnew.shared.ParentData
import com.renvozo.libraries.loader.LoadingResult
import com.renvozo.rms.composition.features.filter.device.FetchedDeviceFilterValue

interface GetDevicesFilterValues {
    suspend operator fun invoke(
        parent: ParentData,
        offset: Int,
        size: Int,
        query: String,
        online: Boolean?,
        mqtt: Boolean?,
        mapper: (FetchedDeviceFilterValue) -> FilterValue
    ): LoadingResult<FilterValue>
}
