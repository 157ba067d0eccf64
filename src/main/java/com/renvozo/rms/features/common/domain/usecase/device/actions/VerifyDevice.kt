/*
 * Declares a suspending password check for a device that returns Success or an Error with an
 * optional message.
 */
package com.renvozo.rms.features.common.domain.usecase.device.actions

interface VerifyDevice {
    suspend operator fun invoke(deviceId: Int, password: String): Response

    sealed interface Response {
        data object Success : Response
        data class Error(val message: String? = null) : Response
    }
}
