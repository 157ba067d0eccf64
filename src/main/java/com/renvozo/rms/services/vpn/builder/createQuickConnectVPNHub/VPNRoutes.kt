/*
 * Collects routes through chained addRoute calls and converts them into a VPNValue.Routes made of
 * VPNRouteModel items, wrapping each field in its VPNValue type.
 */
package com.renvozo.rms.services.vpn.builder.createQuickConnectVPNHub

import com.renvozo.rms.services.vpn.model.VPNRouteModel
import com.renvozo.rms.services.vpn.value.VPNValue

class VPNRoutes {

  /**
   * This is a set, so adding a route whose five fields all equal an earlier one's keeps a single
   * entry.
   */
  private val routes: MutableSet<VPNRoute> = mutableSetOf()

  fun addRoute(
    deviceName: String,
    deviceId: Int,
    ip: String,
    routeName: String,
    routeNetmask: String
  ) = apply { routes.add(VPNRoute(deviceName, deviceId, ip, routeName, routeNetmask)) }

  internal fun build(): VPNValue.Routes {
    // Throws IllegalArgumentException when the block added no route.
    require(routes.isNotEmpty())
    return VPNValue.Routes(
      routes.map { route ->
        VPNRouteModel(
          deviceName = VPNValue.DeviceName(route.deviceName),
          deviceId = VPNValue.DeviceId(route.deviceId),
          ip = VPNValue.IP(route.ip),
          routeName = VPNValue.RouteName(route.routeName),
          routeNetmask = VPNValue.Netmask(route.routeNetmask)
        )
      }.toSet()
    )
  }
}
