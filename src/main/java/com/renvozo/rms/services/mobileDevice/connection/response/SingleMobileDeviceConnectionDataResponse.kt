/*
 * Decoding model for one connection; decoding fails if the data field is missing.
 */
package com.renvozo.rms.services.mobileDevice.connection.response

import kotlinx.serialization.Serializable

@Serializable
data class SingleMobileDeviceConnectionDataResponse(
    val success: Boolean? = null,
    val data: MobileDeviceConnectionResponse,
)
