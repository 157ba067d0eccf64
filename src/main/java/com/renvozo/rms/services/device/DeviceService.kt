/*
 * Runs device operations against the RMS backend in two styles. Plain calls apply the caller's
 * lambda to a fresh builder and return the RMSHttpClient result. Socket variants open an RMSSocket
 * on a channel and pass each decoded message to onResponse; the channel is either fixed or taken
 * from the HTTP response's meta. Every socket reads its auth state from the factory's shared
 * session refresh manager and is then added to that manager. Socket calls stay suspended until the
 * calling coroutine is cancelled, which closes the socket.
 */
package com.renvozo.rms.services.device

import com.renvozo.rms.services.common.http.RMSHttpClient
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.common.response.SimpleSuccessResponse
import com.renvozo.rms.services.device.builder.DeleteDevices
import com.renvozo.rms.services.device.builder.GetAllDevices
import com.renvozo.rms.services.device.builder.GetSingleDevice
import com.renvozo.rms.services.device.builder.UpdateDevices
import com.renvozo.rms.services.device.builder.UpdateDevicesMonitoring
import com.renvozo.rms.services.device.builder.createDevices.CreateDevices
import com.renvozo.rms.services.device.response.DeviceSystemInformationResponse
import com.renvozo.rms.services.device.response.DevicesDataListResponse
import com.renvozo.rms.services.device.response.SingleDeviceResponse
import com.renvozo.rms.services.socket.RMSSocket
import com.renvozo.rms.services.socket.RMSSocketError
import com.renvozo.rms.services.socket.RMSSocketFactory
import com.renvozo.rms.services.socket.response.RMSSocketResponse
import com.renvozo.rms.services.socket.response.SimpleCompletedSocketResponse
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.concurrent.CancellationException

/**
 * client carries every REST request; socketFactory is used only for its sessionRefreshManager and
 * logger, which each new RMSSocket shares.
 */
class DeviceService(
    private val client: RMSHttpClient,
    private val socketFactory: RMSSocketFactory,
) {
    suspend fun createDevices(
        builder: CreateDevices.() -> Unit,
    ): RMSResult<SimpleSuccessResponse> {
        // apply runs the caller's lambda on a new CreateDevices, so no builder state carries over
        // between calls.
        return client.request(CreateDevices().apply(builder), SimpleSuccessResponse::class)
    }

    /**
     * Subscribes directly to a channel the caller already holds, without making an HTTP request
     * first.
     */
    suspend fun getDeviceCreationStatus(
        channel: String,
        onResponse: (RMSSocketResponse<SimpleCompletedSocketResponse>) -> Unit,
        onError: (RMSSocketError) -> Unit,
    ) {
        val socket = RMSSocket(socketFactory.sessionRefreshManager, socketFactory.logger)
        // The continuation is never resumed here, so this call only ends by cancellation, which
        // throws CancellationException to the caller; run it in a coroutine that can be cancelled.
        suspendCancellableCoroutine<Unit> { continuation ->
            socket.subscriber = socket.Subscriber(
                channel,
                onResponse,
                { onError(RMSSocketError.Exception(it)) },
                SimpleCompletedSocketResponse::class
            )

            // The subscriber is assigned before initializeSocket, so it is already in place when
            // the socket is set up with the current auth state.
            socket.initializeSocket(socket.sessionRefreshManager.getLatestAuthState())
            // The socket is registered with the same manager that supplied its auth state.
            socket.sessionRefreshManager.add(socket)
            continuation.invokeOnCancellation {
                // Normal job cancellation passes a CancellationException, so the socket is closed;
                // a null or other cause leaves it open.
                if (it is CancellationException) socket.close()
            }
        }
    }

    /**
     * Two stages: the HTTP create request, then a socket on the channel the server returns for
     * tracking the work.
     */
    suspend fun createDevices(
        onResponse: (RMSSocketResponse<SimpleCompletedSocketResponse>) -> Unit,
        onError: (RMSSocketError) -> Unit,
        builder: CreateDevices.() -> Unit,
    ) {
        // A Success without meta.channel reports NoChannel and returns without a socket.
        // Exception, ApiError and InsufficientPermissions map to the matching RMSSocketError; any
        // other result becomes a generic exception error.
        when (val result = createDevices(builder)) {
            is RMSResult.Success -> {
                // Virtual channel id
                val channelId = result.data?.meta?.channel ?: return onError(RMSSocketError.NoChannel).also { return }

                // Once created devices add to session refresher
                val newSocket = RMSSocket(socketFactory.sessionRefreshManager, socketFactory.logger)
                // Same subscribe, initialize, register and close-on-cancel sequence as
                // getDeviceCreationStatus, but on the server-issued channel.
                suspendCancellableCoroutine<Unit> { continuation ->
                    newSocket.subscriber = newSocket.Subscriber(
                        channelId,
                        onResponse,
                        { onError(RMSSocketError.Exception(it)) },
                        SimpleCompletedSocketResponse::class
                    )

                    newSocket.initializeSocket(newSocket.sessionRefreshManager.getLatestAuthState())
                    newSocket.sessionRefreshManager.add(newSocket)
                    continuation.invokeOnCancellation {
                        if (it is CancellationException) newSocket.close()
                    }
                }
            }

            else -> onError(
                when (result) {
                    is RMSResult.Exception -> RMSSocketError.Exception(result.exception)
                    is RMSResult.ApiError -> RMSSocketError.ApiError(result.error)
                    is RMSResult.InsufficientPermissions -> RMSSocketError.InsufficientPermissions
                    else -> RMSSocketError.Exception(Exception("Unable to map to RMSErrorResult!"))
                }
            )
        }
    }

    /**
     * No HTTP request; the channel is built from the device id, and messages are decoded as
     * DeviceSystemInformationResponse.
     */
    suspend fun getDeviceSystemInformation(
        id: Int,
        onResponse: (RMSSocketResponse<DeviceSystemInformationResponse>) -> Unit,
        onError: (RMSSocketError) -> Unit,
    ) {
        // For id 42 the channel is "private-devices.42".
        val channel = "private-devices.$id"
        val socket = RMSSocket(socketFactory.sessionRefreshManager, socketFactory.logger)
        suspendCancellableCoroutine<Unit> { continuation ->
            socket.subscriber = socket.Subscriber(
                channel,
                onResponse,
                { onError(RMSSocketError.Exception(it)) },
                DeviceSystemInformationResponse::class
            )

            socket.initializeSocket(socket.sessionRefreshManager.getLatestAuthState())
            socket.sessionRefreshManager.add(socket)
            continuation.invokeOnCancellation {
                if (it is CancellationException) socket.close()
            }
        }
    }

    /**
     * Fetches one device by id and returns the client result without mapping it.
     */
    suspend fun getSingleDevice(id: Int): RMSResult<SingleDeviceResponse> {
        return client.request(GetSingleDevice(id), SingleDeviceResponse::class)
    }

    /**
     * The default lambda is empty, so a call without arguments sends GetAllDevices with only its
     * own defaults.
     */
    suspend fun getAllDevices(
        builder: GetAllDevices.() -> Unit = {},
    ): RMSResult<DevicesDataListResponse> {
        return client.request(GetAllDevices().apply(builder), DevicesDataListResponse::class)
    }

    /**
     * Builds UpdateDevices from the lambda and returns the raw client result; no socket is opened.
     */
    suspend fun updateDevicesInformation(
        builder: UpdateDevices.() -> Unit,
    ): RMSResult<SimpleSuccessResponse> {
        return client.request(UpdateDevices().apply(builder), SimpleSuccessResponse::class)
    }

    /**
     * Used alone or as the first stage of the socket overload below.
     */
    suspend fun updateDevicesMonitoring(
        builder: UpdateDevicesMonitoring.() -> Unit,
    ): RMSResult<SimpleSuccessResponse> {
        return client.request(UpdateDevicesMonitoring().apply(builder), SimpleSuccessResponse::class)
    }

    suspend fun updateDevicesMonitoring(
        onResponse: (RMSSocketResponse<SimpleCompletedSocketResponse>) -> Unit,
        onError: (RMSSocketError) -> Unit,
        builder: UpdateDevicesMonitoring.() -> Unit,
    ) {
        // On Success the channel comes from meta, with the same NoChannel and error mapping rules
        // as the socket createDevices.
        when (val result = updateDevicesMonitoring(builder)) {
            is RMSResult.Success -> {
                // Virtual channel id
                val channelId = result.data?.meta?.channel ?: return onError(RMSSocketError.NoChannel).also { return }

                // Once updated add to session refresher socket
                val newSocket = RMSSocket(socketFactory.sessionRefreshManager, socketFactory.logger)
                // Subscribes to the server-issued channel and stays suspended until cancellation
                // closes the socket.
                suspendCancellableCoroutine<Unit> { continuation ->
                    newSocket.subscriber = newSocket.Subscriber(
                        channelId,
                        onResponse,
                        { onError(RMSSocketError.Exception(it)) },
                        SimpleCompletedSocketResponse::class
                    )

                    newSocket.initializeSocket(newSocket.sessionRefreshManager.getLatestAuthState())
                    newSocket.sessionRefreshManager.add(newSocket)
                    continuation.invokeOnCancellation {
                        if (it is CancellationException) newSocket.close()
                    }
                }
            }

            else -> onError(
                when (result) {
                    is RMSResult.Exception -> RMSSocketError.Exception(result.exception)
                    is RMSResult.ApiError -> RMSSocketError.ApiError(result.error)
                    is RMSResult.InsufficientPermissions -> RMSSocketError.InsufficientPermissions
                    else -> RMSSocketError.Exception(Exception("Unable to map to RMSErrorResult!"))
                }
            )
        }
    }

    /**
     * Ids come as a Set, so a repeated id is sent only once.
     */
    suspend fun deleteDevices(
        deviceIds: Set<Int>,
    ): RMSResult<SimpleSuccessResponse> {
        return client.request(DeleteDevices(deviceIds), SimpleSuccessResponse::class)
    }

    suspend fun deleteDevices(
        deviceIds: Set<Int>,
        onResponse: (RMSSocketResponse<SimpleCompletedSocketResponse>) -> Unit,
        onError: (RMSSocketError) -> Unit,
    ) {
        // Reuses the plain deleteDevices, so the socket is opened only after the server accepts
        // the deletion.
        when (val result = deleteDevices(deviceIds)) {
            is RMSResult.Success -> {
                // Virtual channel id
                val channelId = result.data?.meta?.channel ?: return onError(RMSSocketError.NoChannel).also { return }

                // A new socket per call; each call registers another socket with the shared
                // session refresh manager.
                val newSocket = RMSSocket(socketFactory.sessionRefreshManager, socketFactory.logger)
                suspendCancellableCoroutine<Unit> { continuation ->
                    newSocket.subscriber = newSocket.Subscriber(
                        channelId,
                        onResponse,
                        { onError(RMSSocketError.Exception(it)) },
                        SimpleCompletedSocketResponse::class
                    )

                    newSocket.initializeSocket(newSocket.sessionRefreshManager.getLatestAuthState())
                    newSocket.sessionRefreshManager.add(newSocket)
                    continuation.invokeOnCancellation {
                        // Only a CancellationException cause closes the socket, as in the other
                        // socket methods.
                        if (it is CancellationException) newSocket.close()
                    }
                }
            }

            else -> onError(
                when (result) {
                    is RMSResult.Exception -> RMSSocketError.Exception(result.exception)
                    is RMSResult.ApiError -> RMSSocketError.ApiError(result.error)
                    is RMSResult.InsufficientPermissions -> RMSSocketError.InsufficientPermissions
                    else -> RMSSocketError.Exception(Exception("Unable to map to RMSErrorResult!"))
                }
            )
        }
    }
}
