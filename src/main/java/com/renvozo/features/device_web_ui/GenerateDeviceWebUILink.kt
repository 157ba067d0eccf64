/*
 * Creates a link for a device that lasts durationInSeconds, delivering Success with both strings
 * or Error through the callback.
 */
package com.renvozo.features.device_web_ui

public interface GenerateDeviceWebUILink {
    suspend operator fun invoke(
        deviceId: Int,
        durationInSeconds: Int,
        onCompletion: (Response) -> Unit,
    )

    public sealed interface Response {
        public data class Success(val link: String, val visualLink: String): Response
        public data class Error(val message: String? = null): Response
    }
}
