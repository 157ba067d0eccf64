/*
 * Accumulates query params for a wireless device listing. Paging, search and wireless-id filters
 * each merge into one shared params object, and build sends that object as a GET to the wireless
 * path. Each builder method returns this instance, so calls chain.
 */
package com.renvozo.rms.services.wireless.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.http.models.QueryParams
import com.renvozo.rms.services.common.builder.PageBuilder
import com.renvozo.rms.services.common.builder.Pageable
import com.renvozo.rms.services.common.builder.SearchBuilder
import com.renvozo.rms.services.common.builder.Searchable
import com.renvozo.rms.services.common.request.RMSRequest
import com.renvozo.rms.services.common.value.put

class GetWirelessDevices : RMSRequest, Pageable<GetWirelessDevices>,
  Searchable<GetWirelessDevices> {
  private var params = QueryParams()

  override fun build(): HttpRequestRefactored = HttpRequestRefactored(
    method = HttpMethod.GET,
    path = "wireless",
    queryParams = params
  )

  /**
   * A new PageBuilder is configured by the lambda and its built params are merged in, so each call
   * adds another built set.
   */
  override fun page(pageBuilder: PageBuilder.() -> Unit): GetWirelessDevices = apply {
    params += PageBuilder().apply(pageBuilder).build()
  }

  override fun search(searchBuilder: SearchBuilder.() -> Unit): GetWirelessDevices = apply {
    params += SearchBuilder().apply(searchBuilder).build()
  }

  /**
   * Stores the ids under the wireless_id key. With no declared return type, apply makes this
   * return GetWirelessDevices for chaining.
   */
  fun wirelessIds(value: Set<Int>) = apply {
    params.put(WirelessDevicesQueryValue.WirelessIds(value))
  }
}
