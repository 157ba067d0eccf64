/*
 * Holds one endpoint's name and device id, plus the not-yet-run block that declares its routes.
 */
package com.renvozo.rms.services.vpn.builder.createQuickConnectVPNHub

data class VPNEndpoint(
  val name: String,
  val deviceId: Int,
  val routes: VPNRoutes.() -> Unit
)
