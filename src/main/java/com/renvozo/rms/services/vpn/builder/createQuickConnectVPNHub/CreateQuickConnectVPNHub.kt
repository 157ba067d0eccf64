/*
 * Builds a POST request to vpn/hubs/connect with a JSON body holding the company id, hub zone, hub
 * name and the endpoints built from the given block. Optional description and tag ids are added by
 * chained calls before build encodes the body.
 */
package com.renvozo.rms.services.vpn.builder.createQuickConnectVPNHub

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.rms.services.common.BodyValues
import com.renvozo.rms.services.common.request.RMSRequest
import com.renvozo.rms.services.vpn.value.VPNValue

class CreateQuickConnectVPNHub(
  companyId: Int,
  hubZone: String,
  hubName: String,
  endpoints: VPNEndpoints.() -> Unit
) : RMSRequest {

  private val bodyValues = BodyValues().apply {
    put(VPNValue.CompanyId(companyId))
    put(VPNValue.HubZone(hubZone))
    put(VPNValue.QuickConnectHubName(hubName))
    // Runs the endpoint block on a fresh VPNEndpoints and builds it at once, so a block that adds
    // no endpoint makes the constructor throw IllegalArgumentException.
    put(VPNEndpoints().apply { endpoints() }.build())
  }

  fun description(value: String): CreateQuickConnectVPNHub =
    apply { bodyValues.put(VPNValue.HubDescription(value)) }

  fun tagIds(value: Set<Int>): CreateQuickConnectVPNHub =
    apply { bodyValues.put(VPNValue.TagIds(value)) }

  override fun build(): HttpRequestRefactored = HttpRequestRefactored(
    method = HttpMethod.POST,
    path = "vpn/hubs/connect",
    body = bodyValues.encodeToJsonString(),
    headers = mapOf("Content-Type" to "application/json")
  )
}
