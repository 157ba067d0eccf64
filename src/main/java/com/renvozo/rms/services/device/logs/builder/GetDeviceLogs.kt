/*
 * Builds a GET request for one device's logs, with the id placed in the path, so deviceId 42 gives
 * devices/42/logs. Paging set through page() is merged into params and sent as the query string,
 * so page() must run before build().
 */
package com.renvozo.rms.services.device.logs.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.http.models.QueryParams
import com.renvozo.rms.services.common.builder.PageBuilder
import com.renvozo.rms.services.common.builder.Pageable
import com.renvozo.rms.services.common.request.RMSRequest

public class GetDeviceLogs(
    private val deviceId: Int,
) : RMSRequest, Pageable<GetDeviceLogs> {

  private var params = QueryParams()

  override fun build(): HttpRequestRefactored {
    return HttpRequestRefactored(
      method = HttpMethod.GET,
      path = "devices/$deviceId/logs",
      queryParams = params,
    )
  }

  override fun page(pageBuilder: PageBuilder.() -> Unit): GetDeviceLogs {
    params += PageBuilder().apply { pageBuilder(this) }.build()
    return this
  }
}
