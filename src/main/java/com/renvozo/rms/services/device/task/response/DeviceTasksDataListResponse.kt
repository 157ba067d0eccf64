package com.renvozo.rms.services.device.task.response

import com.renvozo.rms.services.common.response.SimpleMetaResponse
import kotlinx.serialization.Serializable

/**
 * Response model for list of device tasks data.
 *
 * @property success Indicates whether the operation was successful.
 * @property data List of device task responses containing the fetched tasks information.
 * @property meta Optional metadata associated with the response.
 */
@Serializable
data class DeviceTasksDataListResponse(
    val success: Boolean? = null,
    val data: List<DeviceTaskResponse>,
    val meta: SimpleMetaResponse? = null,
)
