package com.renvozo.rms.services.device.taskGroup.response

import kotlinx.serialization.Serializable

@Serializable
data class SingleDeviceTaskGroupDataResponse(
    val success: Boolean? = null,
    val data: DeviceTaskGroupResponse,
)
