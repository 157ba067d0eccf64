package com.renvozo.rms.services.device.taskGroup.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DeviceTaskGroupResponse(
    val id: Int,
    @SerialName("company_id") val companyId: Int? = null,
    @SerialName("company_name") val companyName: String? = null,
    val name: String,
    @SerialName("created_at") val createdAt: String,
    @SerialName("updated_at") val updatedAt: String,
)
