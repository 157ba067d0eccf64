/*
 * Maps each of the two network types to the lowercase string it carries.
 */
package com.renvozo.rms.services.vpn.value

enum class NetworkType(val value: String) {
  WAN("wan"),
  LAN("lan")
}
