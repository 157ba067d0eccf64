/*
 * Builds a GET request for the logs of all devices at devices/logs, with optional paging sent as
 * query parameters. page() changes params and returns this, so call it before build().
 */
package com.renvozo.rms.services.device.logs.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.http.models.QueryParams
import com.renvozo.rms.services.common.builder.PageBuilder
import com.renvozo.rms.services.common.builder.Pageable
import com.renvozo.rms.services.common.request.RMSRequest

public class GetAllLogsOfDevices : RMSRequest, Pageable<GetAllLogsOfDevices> {

  private var params = QueryParams()

  override fun build(): HttpRequestRefactored {
    return HttpRequestRefactored(
        method = HttpMethod.GET,
        path = "devices/logs",
        queryParams = params,
      )
  }

  override fun page(pageBuilder: PageBuilder.() -> Unit): GetAllLogsOfDevices {
    // Each call runs the block on a fresh PageBuilder and merges its output into the existing
    // params with +=.
    params += PageBuilder().apply { pageBuilder(this) }.build()
    return this
  }
}
