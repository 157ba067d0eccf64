/*
 * Runs device actions in two stages: an HTTP request starts the action, and a socket then streams
 * its progress. Each public method sends its request through requestExecution and takes the
 * channel from the success response's meta. A failed request or a missing channel goes to onError,
 * through mapToSocketError or as NoChannel, and the method returns without opening a socket.
 * Otherwise it builds an RMSSocket from the factory's session refresh manager and logger,
 * subscribes it to that channel, initializes it and registers it with the manager. The coroutine
 * then stays suspended, and nothing here resumes it, so callers end a listening call by cancelling
 * its coroutine.
 */
package com.renvozo.rms.services.device.actions

import com.renvozo.rms.services.common.http.RMSHttpClient
import com.renvozo.rms.services.common.request.RMSRequest
import com.renvozo.rms.services.common.response.SimpleSuccessResponse
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.device.actions.builder.ExecuteActionForDevices
import com.renvozo.rms.services.device.actions.builder.UpdateDevicesFirmware
import com.renvozo.rms.services.device.actions.builder.UploadDevicesBackup
import com.renvozo.rms.services.device.actions.response.ExportedFileResponse
import com.renvozo.rms.services.device.value.DeviceAction
import com.renvozo.rms.services.socket.RMSSocket
import com.renvozo.rms.services.socket.RMSSocketError
import com.renvozo.rms.services.socket.RMSSocketFactory
import com.renvozo.rms.services.socket.response.RMSSocketResponse
import com.renvozo.rms.services.socket.response.SimpleCompletedSocketResponse
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.concurrent.CancellationException

/**
 * The constructor is internal, so instances are built only inside this module; socketFactory
 * supplies the refresh manager and logger that every socket here is built with.
 */
class DeviceActionsService internal constructor(
    private val client: RMSHttpClient,
    private val socketFactory: RMSSocketFactory,
) {

    /**
     * Starts a download action for deviceIds and passes socket responses typed as
     * ExportedFileResponse to onResponse; errors from either stage arrive through onError.
     */
    suspend fun export(
        deviceIds: Set<Int>,
        type: Export,
        onResponse: (RMSSocketResponse<ExportedFileResponse>) -> Unit,
        onError: (RMSSocketError) -> Unit,
    ) {
        val maybeChannel = when (val response = client.requestExecution(
            ExecuteActionForDevices(
                action = when(type) {
                    // Each Export value picks one download action, e.g. Export.EVENTS_LOG sends
                    // DeviceAction.DOWNLOAD_EVENTS_LOG; the when is exhaustive, so a new Export
                    // value needs a branch here.
                    Export.BACKUP -> DeviceAction.DOWNLOAD_BACKUP
                    Export.EVENTS_LOG -> DeviceAction.DOWNLOAD_EVENTS_LOG
                    Export.TROUBLESHOOT -> DeviceAction.DOWNLOAD_TROUBLESHOOT
                },
                deviceIds = deviceIds,
            ),
        )) {
            is RMSResult.Success -> response.data?.meta?.channel ?: run {
                // A success whose data, meta or channel is null leaves nothing to subscribe to, so
                // the caller gets NoChannel and no socket is created.
                onError(RMSSocketError.NoChannel)
                return
            }
            else -> {
                // Any non-success result is translated by mapToSocketError; the return keeps the
                // socket stage from running.
                onError(response.mapToSocketError())
                return
            }
        }

        // Stays suspended while the socket listens; the socket is closed on cancellation.
        suspendCancellableCoroutine<Unit> { continuation ->
            val socket = RMSSocket(
                socketFactory.sessionRefreshManager,
                socketFactory.logger
            )
            // Socket errors are wrapped as RMSSocketError.Exception so onError takes one error
            // type for both stages; clazz matches the payload type onResponse expects.
            socket.subscriber = socket.Subscriber(
                channel = maybeChannel,
                onResponse = onResponse,
                onError = { onError(RMSSocketError.Exception(it)) },
                clazz = ExportedFileResponse::class,
            )
            // The socket starts with the latest auth state held by the same manager it is then
            // registered with.
            socket.initializeSocket(socket.sessionRefreshManager.getLatestAuthState())
            socket.sessionRefreshManager.add(socket)

            // Only a CancellationException closes the socket. On the JVM, kotlinx.coroutines'
            // CancellationException is an alias of this java.util.concurrent class, so ordinary
            // coroutine cancellation matches the check.
            continuation.invokeOnCancellation { cause ->
                if (cause is CancellationException) socket.close()
            }
        }
    }

    /**
     * Same two-stage flow as export, but the caller chooses any DeviceAction and responses are
     * typed as SimpleCompletedSocketResponse.
     */
    suspend fun executeActionForDevices(
        action: DeviceAction,
        deviceIds: Set<Int>,
        onResponse: (RMSSocketResponse<SimpleCompletedSocketResponse>) -> Unit,
        onError: (RMSSocketError) -> Unit,
    ) {
        val maybeChannel = when (val response = client.requestExecution(ExecuteActionForDevices(action, deviceIds))) {
            is RMSResult.Success -> response.data?.meta?.channel ?: run {
                onError(RMSSocketError.NoChannel)
                return
            }
            else -> {
                onError(response.mapToSocketError())
                return
            }
        }

        // As in export, the call stays suspended here until its coroutine is cancelled, so callers
        // must cancel it to stop listening.
        suspendCancellableCoroutine<Unit> { continuation ->
            val socket = RMSSocket(
                socketFactory.sessionRefreshManager,
                socketFactory.logger
            )
            socket.subscriber = socket.Subscriber(
                channel = maybeChannel,
                onResponse = onResponse,
                onError = { onError(RMSSocketError.Exception(it)) },
                clazz = SimpleCompletedSocketResponse::class,
            )
            socket.initializeSocket(socket.sessionRefreshManager.getLatestAuthState())
            socket.sessionRefreshManager.add(socket)

            continuation.invokeOnCancellation { cause ->
                if (cause is CancellationException) socket.close()
            }
        }
    }

    /**
     * Applies builder to a fresh UpdateDevicesFirmware before sending, so the request's contents
     * come from the builder lambda; the socket stage matches executeActionForDevices.
     */
    suspend fun updateFirmware(
        onResponse: (RMSSocketResponse<SimpleCompletedSocketResponse>) -> Unit,
        onError: (RMSSocketError) -> Unit,
        builder: (UpdateDevicesFirmware) -> Unit,
    ) {
        // An empty builder sends a request with the UpdateDevicesFirmware defaults; any rejection
        // surfaces through the else branch as a mapped error.
        val maybeChannel = when (val response = client.requestExecution(UpdateDevicesFirmware().apply(builder))) {
            is RMSResult.Success -> response.data?.meta?.channel ?: run {
                onError(RMSSocketError.NoChannel)
                return
            }
            else -> {
                onError(response.mapToSocketError())
                return
            }
        }

        suspendCancellableCoroutine<Unit> { continuation ->
            val socket = RMSSocket(
                socketFactory.sessionRefreshManager,
                socketFactory.logger,
            )
            socket.subscriber = socket.Subscriber(
                channel = maybeChannel,
                onResponse = onResponse,
                onError = { onError(RMSSocketError.Exception(it)) },
                clazz = SimpleCompletedSocketResponse::class,
            )
            socket.initializeSocket(socket.sessionRefreshManager.getLatestAuthState())
            socket.sessionRefreshManager.add(socket)

            continuation.invokeOnCancellation { cause ->
                if (cause is CancellationException) socket.close()
            }
        }
    }

    /**
     * Builds an UploadDevicesBackup from a fresh instance configured by builder, then follows the
     * same request, channel and socket steps as updateFirmware.
     */
    suspend fun uploadBackup(
        onResponse: (RMSSocketResponse<SimpleCompletedSocketResponse>) -> Unit,
        onError: (RMSSocketError) -> Unit,
        builder: (UploadDevicesBackup) -> Unit,
    ) {
        val maybeChannel = when (val response = client.requestExecution(UploadDevicesBackup().apply(builder))) {
            is RMSResult.Success -> response.data?.meta?.channel ?: run {
                onError(RMSSocketError.NoChannel)
                return
            }
            else -> {
                onError(response.mapToSocketError())
                return
            }
        }

        suspendCancellableCoroutine<Unit> { continuation ->
            val socket = RMSSocket(
                socketFactory.sessionRefreshManager,
                socketFactory.logger,
            )
            socket.subscriber = socket.Subscriber(
                channel = maybeChannel,
                onResponse = onResponse,
                onError = { onError(RMSSocketError.Exception(it)) },
                clazz = SimpleCompletedSocketResponse::class,
            )
            socket.initializeSocket(socket.sessionRefreshManager.getLatestAuthState())
            socket.sessionRefreshManager.add(socket)

            // Registration with the refresh manager happens before this handler is installed, so
            // closing on cancellation is the only cleanup this method performs.
            continuation.invokeOnCancellation { cause ->
                if (cause is CancellationException) socket.close()
            }
        }
    }

    /**
     * Sends an action request; a success carries the socket channel in its meta.
     */
    private suspend fun RMSHttpClient.requestExecution(request: RMSRequest) =
        request(request, SimpleSuccessResponse::class)

    /**
     * Maps a failed HTTP step to the error reported through onError.
     */
    private fun RMSResult<*>.mapToSocketError(): RMSSocketError = when (this) {
        is RMSResult.InsufficientPermissions -> RMSSocketError.InsufficientPermissions
        is RMSResult.Exception -> RMSSocketError.Exception(exception)
        is RMSResult.ApiError -> RMSSocketError.ApiError(error)
        else -> RMSSocketError.Exception(Exception("Unable to map to RMSErrorResult!"))
    }

    /**
     * Selects which download export triggers; each of its three values maps to exactly one
     * DeviceAction there.
     */
    enum class Export {
        BACKUP,
        EVENTS_LOG,
        TROUBLESHOOT,
    }

}
