/*
 * Exposes the wireless endpoints as suspend functions: each method builds an RMSRequest from its
 * arguments and passes it, with the response class to decode into, to the shared RMSHttpClient,
 * returning that call's RMSResult. The request objects only describe the method, path and query,
 * and sending is left to client.request.
 */
package com.renvozo.rms.services.wireless

import com.renvozo.rms.services.common.DateRange
import com.renvozo.rms.services.common.http.RMSHttpClient
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.wireless.builder.GetWirelessDeviceGraph
import com.renvozo.rms.services.wireless.builder.GetWirelessDeviceInformation
import com.renvozo.rms.services.wireless.builder.GetWirelessDeviceUsers
import com.renvozo.rms.services.wireless.builder.GetWirelessDevices
import com.renvozo.rms.services.wireless.response.WirelessDeviceGraphDataListResponse
import com.renvozo.rms.services.wireless.response.WirelessDeviceInformationDataListResponse
import com.renvozo.rms.services.wireless.response.WirelessDeviceUsersDataListResponse
import com.renvozo.rms.services.wireless.response.WirelessDevicesDataListResponse

class WirelessService(private val client: RMSHttpClient) {

  /**
   * The builder lambda runs on a fresh GetWirelessDevices through apply, so each call starts from
   * new params. The default empty lambda adds no paging, search or id filters.
   */
  suspend fun getWirelessDevices(
    builder: GetWirelessDevices.() -> Unit = {}
  ): RMSResult<WirelessDevicesDataListResponse> = client.request(
    request = GetWirelessDevices().apply(builder),
    clazz = WirelessDevicesDataListResponse::class
  )

  suspend fun getWirelessDeviceInformation(
    deviceId: Int
  ): RMSResult<WirelessDeviceInformationDataListResponse> = client.request(
    request = GetWirelessDeviceInformation(deviceId),
    clazz = WirelessDeviceInformationDataListResponse::class
  )

  /**
   * The two ids are passed in this order and end up in the path as device first, then wireless id.
   */
  suspend fun getWirelessDeviceUsers(
    deviceId: Int,
    wirelessId: Int
  ): RMSResult<WirelessDeviceUsersDataListResponse> = client.request(
    request = GetWirelessDeviceUsers(deviceId, wirelessId),
    clazz = WirelessDeviceUsersDataListResponse::class
  )

  /**
   * The WLAN ids and date range become query params once, inside the request's constructor, not at
   * build time.
   */
  suspend fun getWirelessDeviceGraph(
    deviceId: Int,
    wlanIds: Set<String>,
    dateRange: DateRange
  ): RMSResult<WirelessDeviceGraphDataListResponse> = client.request(
    request = GetWirelessDeviceGraph(deviceId, wlanIds, dateRange),
    clazz = WirelessDeviceGraphDataListResponse::class
  )
}
