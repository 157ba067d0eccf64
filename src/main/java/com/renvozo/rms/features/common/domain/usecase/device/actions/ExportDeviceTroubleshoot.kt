/*
 * Declares a suspending troubleshoot export for a device that reports its outcome to a callback.
 */
package com.renvozo.rms.features.common.domain.usecase.device.actions

interface ExportDeviceTroubleshoot {
    suspend operator fun invoke(deviceId: Int, onResponse: (Response) -> Unit)

    sealed interface Response {
        data class Success(val fileName: String, val fileId: Int) : Response
        data class Error(val message: String? = null) : Response
        data class Pending(val message: String? = null) : Response
        // Unlike Error and Pending, this outcome always carries a non-null message.
        data class InsufficientPermissions(val message: String) : Response
    }
}
