/*
 * IP addressing modes, each carrying the lowercase string that Mode writes into JSON.
 */
package com.renvozo.rms.services.vpn.user.value

enum class IPMode(val value: String) {
	DHCP("dhcp"),
	STATIC("static")
}
