/*
 * Fetches a device's links and returns them directly, as a separate Empty case, or as an error
 * with an optional message.
 */
package com.renvozo.features.device_cli

interface GetDeviceCLILinks {
    sealed interface Response {
        data class Data(
            val links: List<CLILink>
        ) : Response

        data object Empty : Response

        data class Error(
            val message: String? = null,
        ) : Response
    }

    suspend operator fun invoke(
        deviceId: Int
    ): Response
}
