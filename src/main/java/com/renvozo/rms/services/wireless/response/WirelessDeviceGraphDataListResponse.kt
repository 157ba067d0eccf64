/*
 * Holds the decoded graph reply, a success flag plus graph entries grouped by string key, both
 * null when absent. LinkedHashMap keeps keys in decoded order.
 */
package com.renvozo.rms.services.wireless.response

import kotlinx.serialization.Serializable

@Serializable
data class WirelessDeviceGraphDataListResponse(
  val success: Boolean? = null,
  val data: LinkedHashMap<String, List<WirelessDeviceGraphResponse>>? = null
)
