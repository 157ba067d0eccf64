package com.renvozo.rms.services.device.taskGroup.response

import com.renvozo.rms.services.common.response.SimpleMetaResponse
import kotlinx.serialization.Serializable

@Serializable
data class DeviceTaskGroupsDataListResponse(
    val success: Boolean? = null,
    val data: List<DeviceTaskGroupResponse>,
    val meta: SimpleMetaResponse? = null,
)
