/*
 * Deserializable device response wrapper: success may be absent, while missing data fails
 * decoding.
 */
package com.renvozo.rms.services.device.response

import kotlinx.serialization.Serializable

@Serializable
data class SingleDeviceResponse(
    val success: Boolean? = null,
    val data: DeviceInformationResponse
)
