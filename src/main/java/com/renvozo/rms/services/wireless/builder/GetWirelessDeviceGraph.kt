/*
 * Describes a GET of one device's wireless graph: the WLAN ids and date range are folded into
 * query params when the object is constructed, and build only pairs those params with the device
 * path.
 */
package com.renvozo.rms.services.wireless.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.http.models.QueryParams
import com.renvozo.rms.services.common.DateRange
import com.renvozo.rms.services.common.request.RMSRequest
import com.renvozo.rms.services.common.value.put
import com.renvozo.rms.services.wireless.value.WirelessValue

class GetWirelessDeviceGraph(
  private val deviceId: Int,
  wlanIds: Set<String>,
  dateRange: DateRange
) : RMSRequest {
  /**
   * Filled only in init; every build call hands out this same params object.
   */
  private var params = QueryParams()

  init {
    params.put(WirelessValue.WLANIds(wlanIds))
    // Date-range params are merged in after the WLAN ids entry.
    params += dateRange.toQueryParams()
  }

  override fun build(): HttpRequestRefactored =
    HttpRequestRefactored(
      method = HttpMethod.GET,
      path = "devices/$deviceId/wireless/graph",
      queryParams = params
    )
}
