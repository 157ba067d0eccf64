/*
 * Reports device credit usage to the API, either returning the HTTP result directly or following
 * it up over a socket. The socket variant first posts the same request and maps any failed result
 * to a socket error. It then reads a channel from the response metadata and subscribes to it, so
 * results arrive through the callbacks rather than a return value.
 */
package com.renvozo.rms.services.device.credits

import com.renvozo.rms.services.common.http.RMSHttpClient
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.common.response.SimpleSuccessResponse
import com.renvozo.rms.services.device.credits.builder.UpdateDevicesCreditUsage
import com.renvozo.rms.services.socket.RMSSocket
import com.renvozo.rms.services.socket.RMSSocketError
import com.renvozo.rms.services.socket.RMSSocketFactory
import com.renvozo.rms.services.socket.response.RMSSocketResponse
import com.renvozo.rms.services.socket.response.SimpleCompletedSocketResponse
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.concurrent.CancellationException

class DeviceCreditsService(
    private val client: RMSHttpClient,
    private val socketFactory: RMSSocketFactory
) {
    /**
     * Update device credit usage
     *
     * @param builder Update devices credit usage data
     */
    suspend fun updateDevicesCreditUsage(
        builder: UpdateDevicesCreditUsage.() -> Unit
    ): RMSResult<SimpleSuccessResponse> {
        // The builder lambda runs against a fresh request object, so each call starts from empty
        // values.
        val createDevice =
            UpdateDevicesCreditUsage().apply(builder)
        return client.request(createDevice, SimpleSuccessResponse::class)
    }

    /**
     * Update multiple devices credit usage
     *
     * @param onResponse On success response
     * @param onError On error response
     * @param builder Update devices credit usage data
     */
    suspend fun updateDevicesCreditUsage(
        onResponse: (response: RMSSocketResponse<SimpleCompletedSocketResponse>) -> Unit,
        onError: (error: RMSSocketError) -> Unit,
        builder: UpdateDevicesCreditUsage.() -> Unit
    ) {
        val apiResult = client.request(
            UpdateDevicesCreditUsage().apply(builder),
            SimpleSuccessResponse::class
        )

        if (apiResult !is RMSResult.Success) {
            // Known failure variants become matching socket errors, and any other non-success
            // result falls back to a generic exception.
            val error = when (apiResult) {
                is RMSResult.InsufficientPermissions -> RMSSocketError.InsufficientPermissions
                is RMSResult.Exception -> RMSSocketError.Exception(apiResult.exception)
                is RMSResult.ApiError -> RMSSocketError.ApiError(apiResult.error)
                else -> RMSSocketError.Exception(Exception("Unable to map to RMSErrorResult!"))
            }

            onError(error)
            return
        }

        // A success without a channel in its metadata cannot be followed up, so it ends in
        // NoChannel.
        val socketChannel = apiResult.data?.meta?.channel
        if (socketChannel == null) {
            onError(RMSSocketError.NoChannel)
            return
        }

        val socket = RMSSocket(socketFactory.sessionRefreshManager, socketFactory.logger)
        // Nothing here resumes the continuation, so the call stays suspended while the socket
        // delivers responses, until its coroutine is cancelled.
        suspendCancellableCoroutine<Unit> { continuation ->
            val subscriber = socket.Subscriber(
                channel = socketChannel,
                onResponse = {
                    onResponse(it)
                },
                onError = {
                    onError(RMSSocketError.Exception(it))
                },
                clazz = SimpleCompletedSocketResponse::class
            )

            // The subscriber is attached before the socket is initialized with the latest auth
            // state and registered with the session refresh manager.
            socket.subscriber = subscriber
            socket.initializeSocket(socket.sessionRefreshManager.getLatestAuthState())
            socket.sessionRefreshManager.add(socket)

            // Closing happens only when the cancellation cause is a CancellationException.
            continuation.invokeOnCancellation {
                if (it is CancellationException) {
                    socket.close()
                }
            }
        }
    }
}
