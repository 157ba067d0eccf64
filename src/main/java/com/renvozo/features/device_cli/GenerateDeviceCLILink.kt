/*
 * Creates a link for a device that lasts durationInSeconds; the callback receives the link and a
 * display form, or an error.
 */
package com.renvozo.features.device_cli

interface GenerateDeviceCLILink {
    sealed interface Response {
        data class Success(val link: String, val visualLink: String) : Response
        data class Error(
            val message: String? = null,
        ) : Response
    }

    suspend operator fun invoke(deviceId: Int, durationInSeconds: Int, onCompletion: (Response) -> Unit)
}
