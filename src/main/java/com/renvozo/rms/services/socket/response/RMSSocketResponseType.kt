/*
 * Fourteen socket response types; ordinals follow declaration order, TEXT 0 through
 * REVERSE_SSH_STATUS 13.
 */
package com.renvozo.rms.services.socket.response

enum class RMSSocketResponseType {
  TEXT,
  FILE_ID,
  LINK,
  ID,
  DEVICES_ACCESS_LINK,
  LIVE_DATA,
  PORT_SCAN,
  LOG,
  VPN_HUB_INFO,
  HUB_ROUTES,
  HUB_DHCP_OPTIONS,
  AUTO_SCAN_DATA,
  VPN_SESSIONS,
  REVERSE_SSH_STATUS
}
