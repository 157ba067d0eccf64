/*
 * Collects query parameters for listing hotspots across all devices and builds a GET to the
 * hotspots path from them. Paging and search come from their shared builders and are merged into
 * the held parameters, while the four filter setters add DeviceHotspotsQueryValue entries. Every
 * method returns this, so calls can chain inside the service's builder lambda. build() reads the
 * parameters as they stand when it is called.
 */
package com.renvozo.rms.services.device.hotspot.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.http.models.QueryParams
import com.renvozo.rms.services.common.builder.PageBuilder
import com.renvozo.rms.services.common.builder.Pageable
import com.renvozo.rms.services.common.builder.SearchBuilder
import com.renvozo.rms.services.common.builder.Searchable
import com.renvozo.rms.services.common.request.RMSRequest
import com.renvozo.rms.services.common.value.put
import com.renvozo.rms.services.device.value.DeviceStatus

class GetAllHotspots internal constructor() : RMSRequest,
    Pageable<GetAllHotspots>,
    Searchable<GetAllHotspots> {
    /**
     * This is a var because page and search replace it with the result of plus, while the filter
     * setters call put on the current instance.
     */
    private var params: QueryParams = QueryParams()

    override fun build(): HttpRequestRefactored {
        return HttpRequestRefactored(
            method = HttpMethod.GET,
            path = "hotspots",
            queryParams = params
        )
    }

    override fun page(pageBuilder: PageBuilder.() -> Unit): GetAllHotspots {
        params = params.plus(
            PageBuilder().apply(pageBuilder).build()
        )
        return this
    }

    override fun search(searchBuilder: SearchBuilder.() -> Unit): GetAllHotspots {
        params = params.plus(
            SearchBuilder().apply(searchBuilder).build()
        )
        return this
    }

    fun deviceStatuses(value: Set<DeviceStatus>): GetAllHotspots {
        params.put(DeviceHotspotsQueryValue.DeviceStatuses(value = value))
        return this
    }

    fun deviceModels(value: Set<String>): GetAllHotspots {
        params.put(DeviceHotspotsQueryValue.DeviceModels(value = value))
        return this
    }

    fun deviceFirmwares(value: Set<String>): GetAllHotspots {
        params.put(DeviceHotspotsQueryValue.DeviceFirmwares(value = value))
        return this
    }

    fun companyIds(value: Set<Int>): GetAllHotspots {
        params.put(DeviceHotspotsQueryValue.CompanyIds(value = value))
        return this
    }
}
