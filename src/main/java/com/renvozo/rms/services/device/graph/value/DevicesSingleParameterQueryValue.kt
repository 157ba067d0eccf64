/*
 * Wraps a graph parameter as a query key and value pair.
 */
package com.renvozo.rms.services.device.graph.value

import com.renvozo.rms.services.common.value.QueryValue

sealed interface DevicesSingleParameterQueryValue: QueryValue {
    data class DataParameter(private val value: DeviceGraphDataParameter): DevicesSingleParameterQueryValue {
        override val key: String = "parameter"
        /**
         * SPEED yields key parameter with value speed, because toString returns the enum's wire
         * string.
         */
        override val queryValue: String = value.toString()
    }
}
