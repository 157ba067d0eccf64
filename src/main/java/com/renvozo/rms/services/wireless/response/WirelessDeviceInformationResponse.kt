/*
 * Decodes a JSON record with kotlinx.serialization, mapping snake_case keys such as device_id to
 * camelCase properties.
 */
package com.renvozo.rms.services.wireless.response

import com.renvozo.rms.services.common.utils.IntToBoolean
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so a key missing from the JSON decodes to null instead of
 * failing.
 */
@Serializable
data class WirelessDeviceInformationResponse(
    val id: Int? = null,
    @SerialName("device_id")
    val deviceId: Int? = null,
    @SerialName("wlan_id")
    val wlanId: String? = null,
    val ssid: String? = null,
    val active: IntToBoolean? = null,
    val received: Int? = null,
    val sent: Int? = null,
    @SerialName("clients_count")
    val clientsCount: Int? = null,
    @SerialName("updated_at")
    val updatedAt: String? = null
)
