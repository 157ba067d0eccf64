/*
 * Holds the five plain fields of one route before they are wrapped in VPNValue types.
 */
package com.renvozo.rms.services.vpn.builder.createQuickConnectVPNHub

data class VPNRoute(
  val deviceName: String,
  val deviceId: Int,
  val ip: String,
  val routeName: String,
  val routeNetmask: String
)
