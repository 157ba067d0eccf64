/*
 * Declares a suspending upload of a stored backup file to a device, with results delivered through
 * onResponse instead of a return value.
 */
package com.renvozo.rms.features.common.domain.usecase.device.actions

interface UploadDeviceBackup {
    suspend operator fun invoke(deviceId: Int, backupFileId: Int, onResponse: (Response) -> Unit)

    sealed interface Response {
        data class Pending(val message: String? = null) : Response
        data class Success(val message: String) : Response
        data class Error(val message: String? = null) : Response
    }
}
