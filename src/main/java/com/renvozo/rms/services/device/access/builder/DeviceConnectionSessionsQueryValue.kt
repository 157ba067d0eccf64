/*
 * Query parameters for filtering connection sessions; each wraps a Boolean and sends it as the
 * text true or false under the key expired or active.
 */
package com.renvozo.rms.services.device.access.builder

import com.renvozo.rms.services.common.value.QueryValue

internal sealed interface DeviceConnectionSessionsQueryValue : QueryValue {

    data class Expired(private val value: Boolean) : DeviceConnectionSessionsQueryValue {
        override val key: String = "expired"
        override val queryValue: String = value.toString()
    }

    data class Active(private val value: Boolean) : DeviceConnectionSessionsQueryValue {
        override val key: String = "active"
        override val queryValue: String = value.toString()
    }
}
