/*
 * Models one pending update entry decoded from JSON through kotlinx.serialization.
 */
package com.renvozo.rms.services.device.update.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so any key may be absent from the JSON.
 */
@Serializable
data class PendingDeviceUpdateResponse(
    val id: Int? = null,
    @SerialName("job_type")
    val jobType: Int? = null,
    val name: String? = null,
    val serial: String? = null,
    @SerialName("device_id")
    val deviceId: Int? = null
)
