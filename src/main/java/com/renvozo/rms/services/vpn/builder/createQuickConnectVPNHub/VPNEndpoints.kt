/*
 * Collects endpoints through addEndpoint and turns them into a VPNValue.Endpoints, running each
 * endpoint's route block on its own VPNRoutes along the way.
 */
package com.renvozo.rms.services.vpn.builder.createQuickConnectVPNHub

import com.renvozo.rms.services.vpn.model.VPNEndpointModel
import com.renvozo.rms.services.vpn.value.VPNValue

class VPNEndpoints {
  private val endpoints: MutableSet<VPNEndpoint> = mutableSetOf()

  fun addEndpoint(
    name: String,
    deviceId: Int,
    routes: VPNRoutes.() -> Unit
  ) = apply { endpoints.add(VPNEndpoint(name, deviceId, routes)) }

  internal fun build(): VPNValue.Endpoints {
    // Fails with IllegalArgumentException when no endpoint was added; each endpoint's route block
    // must also add at least one route.
    require(endpoints.isNotEmpty())
    return VPNValue.Endpoints(
      endpoints.map { endpoint ->
        VPNEndpointModel(
          name = VPNValue.EndpointName(endpoint.name),
          deviceId = VPNValue.DeviceId(endpoint.deviceId),
          routes = VPNRoutes().apply(endpoint.routes).build()
        )
      }.toSet()
    )
  }
}
