/*
 * Pairs an access ID with an accessible flag for JSON.
 */
package com.renvozo.rms.services.device.access.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Neither field has a default, so decoding fails when either JSON key is absent.
 */
@Serializable
@SuppressWarnings("ConstructorParameterNaming")
data class DeviceReachabilityResponse(
    @SerialName("access_id") val accessId: Int,
    @SerialName("accessible") val accessible: Boolean,
)
