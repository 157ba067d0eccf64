/*
 * Declares fetching device details by id, returning success with DeviceDetails, a permission
 * failure with a message, or a plain error.
 */
package com.renvozo.features.devicedetails

import com.renvozo.rms.features.common.domain.model.device.DeviceDetails

interface GetDeviceDetails {
    suspend operator fun invoke(id: Int): Response

    sealed class Response {
        data object Error : Response()
        data class Success(val deviceDetails: DeviceDetails) : Response()
        data class InsufficientPermissions(val message: String) : Response()
    }

}
