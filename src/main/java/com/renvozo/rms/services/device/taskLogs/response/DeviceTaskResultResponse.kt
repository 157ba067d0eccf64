/*
 * Carries a device task result's status code, output text and optional file reference.
 */
package com.renvozo.rms.services.device.taskLogs.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * JSON key file_id maps to fileId, and missing keys decode as null.
 */
@Serializable
data class DeviceTaskResultResponse(
    val status: Int? = null,
    @SerialName("file_id")
    val fileId: Int? = null,
    val output: String? = null,
)
