/*
 * Serializable wrapper for a list of remote access configurations.
 */
package com.renvozo.rms.services.device.access.response

import com.renvozo.rms.services.common.response.SimpleMetaResponse
import kotlinx.serialization.Serializable

/**
 * Decoding requires data; success and meta may be missing and then default to null.
 */
@Serializable
data class DeviceRemoteAccessConfigurationsDataListResponse(
    val success: Boolean? = null,
    val data: List<DeviceRemoteAccessConfigurationResponse>,
    val meta: SimpleMetaResponse? = null
)
