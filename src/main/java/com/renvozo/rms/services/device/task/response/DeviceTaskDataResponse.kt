/*
 * Decodes a device task's data payload with kotlinx.serialization, mapping snake_case JSON keys
 * onto Kotlin properties.
 */
package com.renvozo.rms.services.device.task.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so any key may be missing from the JSON.
 */
@Serializable
data class DeviceTaskDataResponse(
    val command: String? = null,
    @SerialName("acceptable_codes") val acceptableCodes: List<Int>? = null,
    @SerialName("file_id") val fileId: Int? = null,
    @SerialName("target_path") val targetPath: String? = null,
    val file: String? = null,
    val variables: List<DeviceTaskVariableResponse>? = null,
)
