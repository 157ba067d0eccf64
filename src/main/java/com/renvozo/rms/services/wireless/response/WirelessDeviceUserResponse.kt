/*
 * Serializable record for one device user; any missing ip, mac or name field decodes as null.
 */
package com.renvozo.rms.services.wireless.response

import kotlinx.serialization.Serializable

@Serializable
data class WirelessDeviceUserResponse(
    val ip: String? = null,
    val mac: String? = null,
    val name: String? = null
)
