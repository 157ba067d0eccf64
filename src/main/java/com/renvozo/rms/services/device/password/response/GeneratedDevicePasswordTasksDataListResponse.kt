/*
 * Models a serializable envelope holding a success flag, a list of
 * GeneratedDevicePasswordTaskResponse entries and SimpleMetaResponse metadata.
 */
package com.renvozo.rms.services.device.password.response

import com.renvozo.rms.services.common.response.SimpleMetaResponse
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each property defaults to null, so decoding input that lacks a key gives null instead of
 * failing.
 */
@Serializable
data class GeneratedDevicePasswordTasksDataListResponse(
    @SerialName("success")
    val success: Boolean? = null,
    @SerialName("data")
    val data: List<GeneratedDevicePasswordTaskResponse>? = null,
    @SerialName("meta")
    val meta: SimpleMetaResponse? = null
)
