/*
 * Decodes one device task from JSON with kotlinx.serialization, mapping snake_case keys to Kotlin
 * properties through SerialName.
 */
package com.renvozo.rms.services.device.task.response

import com.renvozo.rms.services.common.utils.IntToBoolean
import com.renvozo.rms.services.device.taskGroup.value.DeviceTaskType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Properties without defaults must appear in the input or decoding throws, while the nullable ones
 * with defaults fall back to null when their keys are absent.
 */
@Serializable
data class DeviceTaskResponse(
    val id: Int,
    @SerialName("group_name") val groupName: String,
    @SerialName("group_id") val groupId: Int,
    @SerialName("company_id") val companyId: Int? = null,
    val order: Int,
    val type: DeviceTaskType,
    val name: String,
    val data: DeviceTaskDataResponse? = null,
    val timeout: Int? = null,
    @SerialName("stop_on_failure") val stopOnFailure: IntToBoolean,
    @SerialName("created_at") val createdAt: String? = null,
    @SerialName("updated_at") val updatedAt: String? = null,
)
