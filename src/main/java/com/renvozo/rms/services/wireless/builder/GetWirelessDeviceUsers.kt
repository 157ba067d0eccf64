/*
 * Builds a GET for the users under one wireless id of a device, with both ids placed in the path.
 */
package com.renvozo.rms.services.wireless.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.rms.services.common.request.RMSRequest

class GetWirelessDeviceUsers(
  private val deviceId: Int, private val wirelessId: Int,
) : RMSRequest {

  override fun build(): HttpRequestRefactored = HttpRequestRefactored(
    method = HttpMethod.GET,
    path = "devices/$deviceId/wireless/$wirelessId/users"
  )
}
