/*
 * Defines query values for the wireless device listing. WirelessIds hands its id set to
 * QueryValueSeparator and fixes the key as wireless_id.
 */
package com.renvozo.rms.services.wireless.builder

import com.renvozo.rms.services.common.value.QueryValue
import com.renvozo.rms.services.common.value.QueryValueSeparator

interface WirelessDevicesQueryValue : QueryValue {
  data class WirelessIds(private val value: Set<Int>) : QueryValueSeparator<Int>(value),
    WirelessDevicesQueryValue {
    override val key: String = "wireless_id"
  }
}
