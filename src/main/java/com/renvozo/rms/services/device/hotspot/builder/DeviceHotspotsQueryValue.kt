/*
 * Defines the filter keys accepted by the all-hotspots listing. Each variant wraps a set of values
 * under one query key, and QueryValueSeparator decides how that set is written out.
 */
package com.renvozo.rms.services.device.hotspot.builder

import com.renvozo.rms.services.common.value.QueryValue
import com.renvozo.rms.services.common.value.QueryValueSeparator
import com.renvozo.rms.services.device.value.DeviceStatus

/**
 * The interface is sealed, so only the four variants here can implement it. A new filter needs a
 * new variant with its key and a matching setter in GetAllHotspots.
 */
sealed interface DeviceHotspotsQueryValue : QueryValue {
    data class CompanyIds(
        private val value: Set<Int>
    ) : QueryValueSeparator<Int>(value = value), DeviceHotspotsQueryValue {
        override val key: String = "company_id"
    }

    data class DeviceFirmwares(
        private val value: Set<String>
    ) : QueryValueSeparator<String>(value = value), DeviceHotspotsQueryValue {
        override val key: String = "firmware"
    }

    data class DeviceModels(
        private val value: Set<String>
    ) : QueryValueSeparator<String>(value = value), DeviceHotspotsQueryValue {
        override val key: String = "model"
    }

    data class DeviceStatuses(
        private val value: Set<DeviceStatus>
    ) : QueryValueSeparator<DeviceStatus>(value = value), DeviceHotspotsQueryValue {
        override val key: String = "status"
    }
}
