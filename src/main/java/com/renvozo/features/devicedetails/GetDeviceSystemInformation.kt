/*
 * Declares loading system information for a device id, handing the result to a completion callback
 * instead of returning it.
 */
package com.renvozo.features.devicedetails

interface GetDeviceSystemInformation {
    suspend operator fun invoke(deviceId: Int, completion: (Response) -> Unit)

    sealed class Response {
        data object Error : Response()
        data class InsufficientPermissions(val message: String) : Response()
        data class Success(val information: DeviceSystemInformation) : Response()
    }
}
