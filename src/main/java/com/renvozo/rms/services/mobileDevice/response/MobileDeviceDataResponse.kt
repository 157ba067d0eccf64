/*
 * Holds one required mobile device payload plus an optional success flag, null when absent.
 */
package com.renvozo.rms.services.mobileDevice.response

import kotlinx.serialization.Serializable

@Serializable
data class MobileDeviceDataResponse(
    val success: Boolean? = null,
    val data: MobileDeviceResponse,
)
