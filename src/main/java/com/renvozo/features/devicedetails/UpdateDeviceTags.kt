/*
 * Sends a tag list for a device id and reports the outcome: success, an error with an optional
 * message, or a permission refusal carrying a message.
 */
package com.renvozo.features.devicedetails

import com.renvozo.rms.features.common.domain.model.device.DeviceDetails

interface UpdateDeviceTags {
    suspend operator fun invoke(deviceId: Int, tags: List<DeviceDetails.Tag>): Response
    sealed interface Response {
        data object Success : Response
        data class Error(val message: String? = null) : Response
        data class InsufficientPermissions(val message: String) : Response
    }
}
