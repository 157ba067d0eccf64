/*
 * Suspending operator contract that updates a device's configuration and certificates, addressed
 * by both hubId and deviceId, and answers Success or an Error.
 */
package com.renvozo.features.vpnhubs.details.clients.usecase

interface UpdateVPNDeviceConfigurationAndCertificates {
    sealed interface Response {
        data object Success : Response
        data class Error(val message: String? = null) : Response
    }

    suspend operator fun invoke(hubId: Int, deviceId: Int): Response
}
