/*
 * Sealed group of wireless identifiers: a single integer device id, or a set of WLAN id strings
 * used as a query value.
 */
package com.renvozo.rms.services.wireless.value

import com.renvozo.rms.services.common.value.QueryValue
import com.renvozo.rms.services.common.value.QueryValueSeparator

sealed interface WirelessValue {
    data class DeviceId(val value: Int) : WirelessValue

    /**
     * The id set stays private here and reaches QueryValueSeparator only through its constructor.
     */
    data class WLANIds(private val value: Set<String>) : WirelessValue, QueryValueSeparator<String>(value), QueryValue {
        override val key: String = "wlan"
    }
}
