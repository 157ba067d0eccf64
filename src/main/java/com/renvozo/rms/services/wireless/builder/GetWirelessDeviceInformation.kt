/*
 * Builds a GET for one device's wireless information, with the device id in the path and no
 * queryParams passed.
 */
package com.renvozo.rms.services.wireless.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.rms.services.common.request.RMSRequest

class GetWirelessDeviceInformation(private val deviceId: Int) : RMSRequest {

  override fun build(): HttpRequestRefactored = HttpRequestRefactored(
    method = HttpMethod.GET,
    path = "devices/$deviceId/wireless"
  )
}
