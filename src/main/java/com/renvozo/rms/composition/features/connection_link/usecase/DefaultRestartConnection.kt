/*
 * Restarts a device connection session from a link and reports the outcome through a callback. The
 * link is unwrapped from a Base64 "key" query parameter when one is present, then passed to
 * DeviceAccessService.restartConnectionSession, and each socket response or error is mapped to a
 * RestartConnection.Completion. Pending responses produce no callback, so onCompletion runs only
 * once a final response or an error arrives.
 */
package com.renvozo.rms.composition.features.connection_link.usecase

import com.renvozo.rms.features.common.domain.usecase.connection_link.RestartConnection
import com.renvozo.rms.services.device.access.DeviceAccessService
import com.renvozo.rms.services.device.access.response.DeviceGeneratedAccessLinkResponse
import com.renvozo.rms.services.socket.RMSSocketError
import com.renvozo.rms.services.socket.response.RMSSocketResponse
import com.renvozo.utils.Uri
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi

/**
 * The opt-in is required because kotlin.io.encoding.Base64 is experimental API.
 */
@OptIn(ExperimentalEncodingApi::class)
class DefaultRestartConnection(
    private val service: DeviceAccessService
) : RestartConnection {
    /**
     * When the url cannot be parsed or has no "key" parameter, the url itself is sent unchanged; a
     * key that is not valid Base64 makes decode throw before the service is called.
     */
    override suspend fun invoke(
        url: String,
        onCompletion: (RestartConnection.Completion) -> Unit
    ) {
        // The actual link may be Base64-encoded in the "key" query parameter
        val baseUrl = Uri.parse(url)?.getQueryParameter("key")?.let { KEY ->
            Base64.Default.decode(KEY).decodeToString()
        } ?: url

        service.restartConnectionSession(
            baseUrl,
            onResponse = { response: RMSSocketResponse<DeviceGeneratedAccessLinkResponse> ->
                when(response) {
                    is RMSSocketResponse.Completed -> {
                        onCompletion(
                            RestartConnection.Completion.Success
                        )
                    }

                    is RMSSocketResponse.Error -> onCompletion(
                        RestartConnection.Completion.Error(response.value)
                    )

                    is RMSSocketResponse.Unresolved -> onCompletion(
                        RestartConnection.Completion.Error()
                    )

                    is RMSSocketResponse.Pending -> Unit
                }
            },
            onError = {
                println(it)
                if (it is RMSSocketError.InsufficientPermissions) {
                    // Only a permissions error gets its own completion with a fixed message; every
                    // other error becomes a generic Error without details.
                    onCompletion(
                        RestartConnection.Completion.InsufficientPermissions("You don't have permission to perform this action!")
                    )
                } else {
                    onCompletion(
                        RestartConnection.Completion.Error()
                    )
                }
            }
        )
    }
}
