/*
 * Declares a suspending export of a device's events log that reports its outcome to a callback.
 */
package com.renvozo.rms.features.common.domain.usecase.device.actions

interface ExportDeviceEventsLog {
    suspend operator fun invoke(deviceId: Int, onResponse: (Response) -> Unit)

    sealed interface Response {
        // Success identifies the exported file by both its name and its id.
        data class Success(val fileName: String, val fileId: Int) : Response
        data class Error(val message: String? = null) : Response
        data class InsufficientPermissions(val message: String) : Response
        data class Pending(val message: String? = null) : Response
    }
}
