/*
 * Fetches a device's links, returning the result directly instead of via callback, as Data, Empty
 * or Error.
 */
package com.renvozo.features.device_web_ui

public interface GetDeviceWebUILinks {
    suspend operator fun invoke(deviceId: Int): Response

    public sealed interface Response {
        public data class Data(val links: List<WebUILink>): Response
        public data object Empty: Response
        public data class Error(val message: String? = null): Response
    }
}
