/*
 * Serializable reply with an optional success flag and per-device list, both null when absent.
 */
package com.renvozo.rms.services.device.password.response

import kotlinx.serialization.Serializable

@Serializable
data class GeneratedPasswordTaskDevicesDataListResponse(
    val success: Boolean? = null,
    val data: List<GeneratedPasswordTaskDeviceResponse>? = null
)
