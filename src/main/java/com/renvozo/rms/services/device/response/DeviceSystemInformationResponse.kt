/*
 * Models a device's CPU, flash, RAM and port readings, decoded from JSON whose snake_case keys map
 * onto these properties.
 */
package com.renvozo.rms.services.device.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding fails when any key is absent.
 */
@Serializable
data class DeviceSystemInformationResponse (
    @SerialName("cpu_usage") val cpuUsage: Double,
    @SerialName("flash_used") val flashUsedInKilobytes: Long,
    @SerialName("flash_total") val flashTotalInKilobytes: Long,
    @SerialName("ram_free") val ramFree: Long,
    @SerialName("ram_total") val ramTotal: Long,
    val ports: List<DevicePort>,
)
