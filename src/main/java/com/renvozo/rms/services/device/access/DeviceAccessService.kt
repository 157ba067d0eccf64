/*
 * Wraps the device remote-access HTTP endpoints. Each call builds a request object and sends it
 * through the shared RMSHttpClient. Plain methods return the RMSResult directly. Callback
 * overloads instead read a socket channel from the success response's meta, open a new RMSSocket
 * subscribed to that channel, and pass its messages to onResponse; HTTP failures, a missing
 * channel and socket exceptions go to onError as RMSSocketError. Each socket takes its session
 * refresh manager and logger from the injected factory, starts with the manager's latest auth
 * state and then registers with it. getDeviceConnectStatus follows the same path but suspends
 * until one final socket result and returns it.
 */
package com.renvozo.rms.services.device.access

import com.renvozo.rms.services.common.DateRange
import com.renvozo.rms.services.common.http.RMSHttpClient
import com.renvozo.rms.services.common.http.request
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.common.response.SimpleSuccessResponse
import com.renvozo.rms.services.device.access.builder.CloseConnectionSession
import com.renvozo.rms.services.device.access.builder.CreateDevicesRemoteAccessConfiguration
import com.renvozo.rms.services.device.access.builder.DeleteDeviceAccessLink
import com.renvozo.rms.services.device.access.builder.DeleteDeviceRemoteAccessConfigurations
import com.renvozo.rms.services.device.access.builder.GenerateDeviceCLILink
import com.renvozo.rms.services.device.access.builder.GenerateDeviceWebUILink
import com.renvozo.rms.services.device.access.builder.GetActiveDeviceAccessLinks
import com.renvozo.rms.services.device.access.builder.GetAllConnectionSessions
import com.renvozo.rms.services.device.access.builder.GetAllRemoteAccessConfigurations
import com.renvozo.rms.services.device.access.builder.GetDevicesConnectStatus
import com.renvozo.rms.services.device.access.builder.GetDevicesConnectionSessionsLogs
import com.renvozo.rms.services.device.access.builder.GetInformationAboutDeviceConnectedPorts
import com.renvozo.rms.services.device.access.builder.GetInformationAboutDevicePorts
import com.renvozo.rms.services.device.access.builder.RemoteAccessAction
import com.renvozo.rms.services.device.access.builder.RestartConnectionSession
import com.renvozo.rms.services.device.access.builder.StartConnectionSession
import com.renvozo.rms.services.device.access.builder.UpdateDeviceRemoteAccessConfig
import com.renvozo.rms.services.device.access.response.DeviceAccessLinksDataListResponse
import com.renvozo.rms.services.device.access.response.DeviceConnectedPortsResponse
import com.renvozo.rms.services.device.access.response.DeviceConnectionSessionsDataListResponse
import com.renvozo.rms.services.device.access.response.DeviceGeneratedAccessLinkResponse
import com.renvozo.rms.services.device.access.response.DeviceReachabilityResponse
import com.renvozo.rms.services.device.access.response.DeviceRemoteAccessConfigurationsDataListResponse
import com.renvozo.rms.services.device.access.response.DevicesConnectionSessionsLogsDataListResponse
import com.renvozo.rms.services.device.access.value.DeviceAccessType
import com.renvozo.rms.services.device.access.value.DevicePortType
import com.renvozo.rms.services.device.access.value.RemoteActionType
import com.renvozo.rms.services.socket.RMSSocket
import com.renvozo.rms.services.socket.RMSSocketError
import com.renvozo.rms.services.socket.RMSSocketFactory
import com.renvozo.rms.services.socket.response.RMSSocketResponse
import com.renvozo.rms.services.socket.response.SimpleCompletedSocketResponse
import com.renvozo.rms.services.vpn.RMSSocketResult
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Entry point for device access operations. The internal constructor limits creation to this
 * module, and both dependencies are vals, so every call made through one instance shares a single
 * HTTP client and a single socket factory.
 */
class DeviceAccessService internal constructor(
    private val client: RMSHttpClient,
    private val socketFactory: RMSSocketFactory
) {
    /**
     * A single HTTP round trip: any failure comes back inside the returned RMSResult rather than
     * through a callback.
     */
    suspend fun getActiveDeviceAccessLinks(
        deviceId: Int,
        accessType: DeviceAccessType
    ): RMSResult<DeviceAccessLinksDataListResponse> {
        return client.request(GetActiveDeviceAccessLinks(deviceId, accessType))
    }

    /**
     * The HTTP call only starts link generation; the generated link arrives later as
     * RMSSocketResponse values on onResponse. onError receives mapped HTTP failures, NoChannel, or
     * socket exceptions wrapped in RMSSocketError.Exception.
     */
    suspend fun generateDeviceCLILink(
        deviceId: Int,
        duration: Int,
        onResponse: (RMSSocketResponse<DeviceGeneratedAccessLinkResponse>) -> Unit,
        onError: (RMSSocketError) -> Unit
    ) {
        // The body is decoded as SimpleSuccessResponse because only its meta.channel is read here.
        when (val result = client.request(GenerateDeviceCLILink(deviceId, duration), SimpleSuccessResponse::class)) {
            is RMSResult.Success -> {
                // A success without data, meta or channel ends the call through
                // onError(NoChannel). Returning the Unit result of onError exits the function
                // before any socket is created.
                val channel =
                    result.data?.meta?.channel
                        ?: return onError(RMSSocketError.NoChannel)
                // A new socket is created for each call, sharing the factory's session refresh
                // manager and logger with every other socket this service opens.
                val socket = RMSSocket(
                    sessionRefreshManager = socketFactory.sessionRefreshManager,
                    logger = socketFactory.logger
                )
                // Nothing in this block resumes the continuation, so the call stays suspended
                // while the socket feeds onResponse. Callers that want to stop listening must
                // cancel the calling coroutine.
                suspendCancellableCoroutine<Unit> {
                    // The subscriber is assigned before initializeSocket, so the socket already
                    // holds the channel, both callbacks and the class to decode into when it
                    // starts. Socket-level Throwables are wrapped in RMSSocketError.Exception to
                    // match the error type used for HTTP failures.
                    socket.subscriber = socket.Subscriber(
                        channel = channel,
                        onResponse = onResponse,
                        onError = { error -> onError(RMSSocketError.Exception(error)) },
                        clazz = DeviceGeneratedAccessLinkResponse::class
                    )
                    // Starts the socket with the newest auth state held by the refresh manager,
                    // not with one captured earlier.
                    socket.initializeSocket(socket.sessionRefreshManager.getLatestAuthState())
                    // Registers the socket with the same shared refresh manager only after it has
                    // been initialized.
                    socket.sessionRefreshManager.add(socket)
                    // Closing on cancellation is the only teardown the callback forms perform.
                    it.invokeOnCancellation { socket.close() }
                }
            }

            else -> {
                // Maps each non-success RMSResult to its socket counterpart. Any variant outside
                // these three becomes an Exception with a fixed message, so onError still receives
                // a value. Example: an ApiError carrying error E is reported as
                // RMSSocketError.ApiError(E).
                val error = when (result) {
                    is RMSResult.InsufficientPermissions -> RMSSocketError.InsufficientPermissions
                    is RMSResult.Exception -> RMSSocketError.Exception(result.exception)
                    is RMSResult.ApiError -> RMSSocketError.ApiError(result.error)
                    else -> RMSSocketError.Exception(Exception("Unable to map to RMSErrorResult!"))
                }
                // On this HTTP failure path no socket is created, and the function returns without
                // suspending.
                onError(error)
            }
        }
    }

    /**
     * Same flow as generateDeviceCLILink but sends the web UI link request. Responses decode into
     * the same DeviceGeneratedAccessLinkResponse type.
     */
    suspend fun generateDeviceWebUILink(
        deviceId: Int,
        duration: Int,
        onResponse: (RMSSocketResponse<DeviceGeneratedAccessLinkResponse>) -> Unit,
        onError: (RMSSocketError) -> Unit
    ) {
        when (val result = client.request(GenerateDeviceWebUILink(deviceId, duration), SimpleSuccessResponse::class)) {
            is RMSResult.Success -> {
                val channel =
                    result.data?.meta?.channel
                        ?: return onError(RMSSocketError.NoChannel)
                val socket = RMSSocket(
                    sessionRefreshManager = socketFactory.sessionRefreshManager,
                    logger = socketFactory.logger
                )
                // Nothing here resumes this continuation either; cancelling the caller is what
                // closes the socket.
                suspendCancellableCoroutine<Unit> {
                    socket.subscriber = socket.Subscriber(
                        channel = channel,
                        onResponse = onResponse,
                        onError = { error -> onError(RMSSocketError.Exception(error)) },
                        clazz = DeviceGeneratedAccessLinkResponse::class
                    )
                    socket.initializeSocket(socket.sessionRefreshManager.getLatestAuthState())
                    socket.sessionRefreshManager.add(socket)
                    it.invokeOnCancellation { socket.close() }
                }
            }

            else -> {
                // Same mapping of HTTP failures as in the other callback methods.
                val error = when (result) {
                    is RMSResult.InsufficientPermissions -> RMSSocketError.InsufficientPermissions
                    is RMSResult.Exception -> RMSSocketError.Exception(result.exception)
                    is RMSResult.ApiError -> RMSSocketError.ApiError(result.error)
                    else -> RMSSocketError.Exception(Exception("Unable to map to RMSErrorResult!"))
                }
                onError(error)
            }
        }
    }

    /**
     * Plain overload: it deletes the link and returns the HTTP result without opening a socket.
     */
    suspend fun deleteDeviceAccessLink(accessLinkId: Int): RMSResult<SimpleSuccessResponse> {
        return client.request(DeleteDeviceAccessLink(accessLinkId))
    }

    /**
     * Callback overload of the same delete request. The outcome is awaited on the socket channel
     * and decoded as SimpleCompletedSocketResponse rather than as a link.
     */
    suspend fun deleteDeviceAccessLink(
        accessLinkId: Int,
        onResponse: (RMSSocketResponse<SimpleCompletedSocketResponse>) -> Unit,
        onError: (RMSSocketError) -> Unit
    ) {
        when (val result = client.request(DeleteDeviceAccessLink(accessLinkId), SimpleSuccessResponse::class)) {
            is RMSResult.Success -> {
                // A missing channel reports NoChannel and skips socket creation.
                val channel = result.data?.meta?.channel ?: return onError(RMSSocketError.NoChannel)
                val socket = RMSSocket(
                    sessionRefreshManager = socketFactory.sessionRefreshManager,
                    logger = socketFactory.logger
                )
                // Stays suspended until the caller is cancelled, as in the other callback forms.
                suspendCancellableCoroutine<Unit> {
                    socket.subscriber = socket.Subscriber(
                        channel = channel,
                        onResponse = onResponse,
                        onError = { error -> onError(RMSSocketError.Exception(error)) },
                        clazz = SimpleCompletedSocketResponse::class
                    )
                    socket.initializeSocket(
                        socket.sessionRefreshManager.getLatestAuthState()
                    )
                    socket.sessionRefreshManager.add(socket)
                    it.invokeOnCancellation { socket.close() }
                }
            }

            else -> {
                val error = when (result) {
                    is RMSResult.InsufficientPermissions -> RMSSocketError.InsufficientPermissions
                    is RMSResult.Exception -> RMSSocketError.Exception(result.exception)
                    is RMSResult.ApiError -> RMSSocketError.ApiError(result.error)
                    else -> RMSSocketError.Exception(Exception("Unable to map to RMSErrorResult!"))
                }
                onError(error)
            }
        }
    }

    /**
     * The builder lambda configures a new CreateDevicesRemoteAccessConfiguration before it is
     * sent. An empty lambda sends whatever the builder class holds by default.
     */
    suspend fun createDevicesRemoteAccessConfiguration(
        builder: CreateDevicesRemoteAccessConfiguration.() -> Unit
    ): RMSResult<SimpleSuccessResponse> {
        return client.request(CreateDevicesRemoteAccessConfiguration().apply(builder))
    }

    /**
     * The builder is the last parameter, so a trailing lambda at the call site binds to it, and
     * the two callbacks must be passed before it.
     */
    suspend fun createDevicesRemoteAccessConfiguration(
        onResponse: (RMSSocketResponse<SimpleCompletedSocketResponse>) -> Unit,
        onError: (RMSSocketError) -> Unit,
        builder: CreateDevicesRemoteAccessConfiguration.() -> Unit
    ) {
        // apply runs the builder before request is called, so an exception thrown inside the
        // builder surfaces before any network call.
        when (val result =
            client.request(CreateDevicesRemoteAccessConfiguration().apply(builder), SimpleSuccessResponse::class)) {
            is RMSResult.Success -> {
                val channel = result.data?.meta?.channel ?: return onError(RMSSocketError.NoChannel)
                val socket = RMSSocket(
                    sessionRefreshManager = socketFactory.sessionRefreshManager,
                    logger = socketFactory.logger
                )
                suspendCancellableCoroutine<Unit> {
                    socket.subscriber = socket.Subscriber(
                        channel = channel,
                        onResponse = onResponse,
                        onError = { error -> onError(RMSSocketError.Exception(error)) },
                        clazz = SimpleCompletedSocketResponse::class
                    )
                    socket.initializeSocket(
                        socket.sessionRefreshManager.getLatestAuthState()
                    )
                    socket.sessionRefreshManager.add(socket)
                    it.invokeOnCancellation { socket.close() }
                }
            }

            else -> {
                val error = when (result) {
                    is RMSResult.InsufficientPermissions -> RMSSocketError.InsufficientPermissions
                    is RMSResult.Exception -> RMSSocketError.Exception(result.exception)
                    is RMSResult.ApiError -> RMSSocketError.ApiError(result.error)
                    else -> RMSSocketError.Exception(Exception("Unable to map to RMSErrorResult!"))
                }
                onError(error)
            }
        }
    }

    /**
     * The default empty builder sends the request with whatever options the builder class starts
     * with.
     */
    suspend fun getAllRemoteAccessConfigurations(
        builder: GetAllRemoteAccessConfigurations.() -> Unit = {}
    ): RMSResult<DeviceRemoteAccessConfigurationsDataListResponse> {
        return client.request(GetAllRemoteAccessConfigurations().apply(builder))
    }

    /**
     * Sends one remote action for a device and returns the HTTP result; no socket is involved.
     */
    suspend fun remoteAccessAction(
        deviceId: Int,
        action: RemoteActionType
    ): RMSResult<SimpleSuccessResponse> {
        return client.request(RemoteAccessAction(deviceId, action))
    }

    /**
     * Because the ids come as a Set, duplicates collapse before the request is built. An empty set
     * is passed through unchanged.
     */
    suspend fun deleteDeviceRemoteAccessConfigurations(
        configIds: Set<Int>
    ): RMSResult<SimpleSuccessResponse> {
        return client.request(DeleteDeviceRemoteAccessConfigurations(configIds))
    }

    /**
     * Socket-backed version of the bulk delete. Completion is reported on onResponse as
     * SimpleCompletedSocketResponse.
     */
    suspend fun deleteDeviceRemoteAccessConfigurations(
        configIds: Set<Int>,
        onResponse: (RMSSocketResponse<SimpleCompletedSocketResponse>) -> Unit,
        onError: (RMSSocketError) -> Unit
    ) {
        when (val result =
            client.request(DeleteDeviceRemoteAccessConfigurations(configIds), SimpleSuccessResponse::class)) {
            is RMSResult.Success -> {
                val channel = result.data?.meta?.channel ?: return onError(RMSSocketError.NoChannel)
                val socket = RMSSocket(
                    sessionRefreshManager = socketFactory.sessionRefreshManager,
                    logger = socketFactory.logger
                )
                suspendCancellableCoroutine<Unit> {
                    socket.subscriber = socket.Subscriber(
                        channel = channel,
                        onResponse = onResponse,
                        onError = { error -> onError(RMSSocketError.Exception(error)) },
                        clazz = SimpleCompletedSocketResponse::class
                    )
                    socket.initializeSocket(
                        socket.sessionRefreshManager.getLatestAuthState()
                    )
                    socket.sessionRefreshManager.add(socket)
                    it.invokeOnCancellation { socket.close() }
                }
            }

            else -> {
                val error = when (result) {
                    is RMSResult.InsufficientPermissions -> RMSSocketError.InsufficientPermissions
                    is RMSResult.Exception -> RMSSocketError.Exception(result.exception)
                    is RMSResult.ApiError -> RMSSocketError.ApiError(result.error)
                    else -> RMSSocketError.Exception(Exception("Unable to map to RMSErrorResult!"))
                }
                onError(error)
            }
        }
    }

    /**
     * The plain form returns only the HTTP result. The builder sets options beyond the access id
     * and duration.
     */
    suspend fun startConnectionSession(
        accessId: Int,
        duration: Int,
        builder: StartConnectionSession.() -> Unit = {}
    ): RMSResult<SimpleSuccessResponse> {
        return client.request(StartConnectionSession(accessId, duration).apply(builder))
    }

    /**
     * builder has a default but the callbacks after it do not, so a caller who skips builder must
     * pass onResponse and onError by name. The session's access link arrives on the socket as
     * DeviceGeneratedAccessLinkResponse.
     */
    suspend fun startConnectionSession(
        accessId: Int,
        duration: Int,
        builder: StartConnectionSession.() -> Unit = {},
        onResponse: (RMSSocketResponse<DeviceGeneratedAccessLinkResponse>) -> Unit,
        onError: (RMSSocketError) -> Unit
    ) {
        // Same request as the plain overload, decoded as SimpleSuccessResponse only to reach its
        // channel.
        when (val result =
            client.request(StartConnectionSession(accessId, duration).apply(builder), SimpleSuccessResponse::class)) {
            is RMSResult.Success -> {
                val channel =
                    result.data?.meta?.channel
                        ?: return onError(RMSSocketError.NoChannel)
                val socket = RMSSocket(
                    sessionRefreshManager = socketFactory.sessionRefreshManager,
                    logger = socketFactory.logger
                )
                suspendCancellableCoroutine<Unit> {
                    socket.subscriber = socket.Subscriber(
                        channel = channel,
                        onResponse = onResponse,
                        onError = { error -> onError(RMSSocketError.Exception(error)) },
                        clazz = DeviceGeneratedAccessLinkResponse::class
                    )
                    socket.initializeSocket(
                        socket.sessionRefreshManager.getLatestAuthState()
                    )
                    socket.sessionRefreshManager.add(socket)
                    it.invokeOnCancellation { socket.close() }
                }
            }

            else -> {
                val error = when (result) {
                    is RMSResult.InsufficientPermissions -> RMSSocketError.InsufficientPermissions
                    is RMSResult.Exception -> RMSSocketError.Exception(result.exception)
                    is RMSResult.ApiError -> RMSSocketError.ApiError(result.error)
                    else -> RMSSocketError.Exception(Exception("Unable to map to RMSErrorResult!"))
                }
                onError(error)
            }
        }
    }

    /**
     * The result type is SimpleSuccessResponse, so this method does not decode port data into a
     * dedicated type.
     */
    suspend fun getInformationAboutDevicePorts(
        deviceId: Int,
        type: DevicePortType
    ): RMSResult<SimpleSuccessResponse> {
        return client.request(GetInformationAboutDevicePorts(deviceId, type))
    }

    /**
     * Unlike the ports query above, this method uses its own request class and delivers its answer
     * over the socket as DeviceConnectedPortsResponse.
     */
    suspend fun getInformationAboutDeviceConnectedPorts(
        deviceId: Int,
        type: DevicePortType,
        onResponse: (RMSSocketResponse<DeviceConnectedPortsResponse>) -> Unit,
        onError: (RMSSocketError) -> Unit
    ) {
        when (val result =
            client.request(GetInformationAboutDeviceConnectedPorts(deviceId, type), SimpleSuccessResponse::class)) {
            is RMSResult.Success -> {
                val channel =
                    result.data?.meta?.channel ?: return onError(RMSSocketError.NoChannel)
                val socket = RMSSocket(
                    sessionRefreshManager = socketFactory.sessionRefreshManager,
                    logger = socketFactory.logger
                )
                suspendCancellableCoroutine<Unit> {
                    socket.subscriber = socket.Subscriber(
                        channel = channel,
                        onResponse = onResponse,
                        onError = { error -> onError(RMSSocketError.Exception(error)) },
                        clazz = DeviceConnectedPortsResponse::class
                    )
                    socket.initializeSocket(socket.sessionRefreshManager.getLatestAuthState())
                    socket.sessionRefreshManager.add(socket)
                    it.invokeOnCancellation { socket.close() }
                }
            }

            else -> {
                val error = when (result) {
                    is RMSResult.InsufficientPermissions -> RMSSocketError.InsufficientPermissions
                    is RMSResult.Exception -> RMSSocketError.Exception(result.exception)
                    is RMSResult.ApiError -> RMSSocketError.ApiError(result.error)
                    else -> RMSSocketError.Exception(Exception("Unable to map to RMSErrorResult!"))
                }
                onError(error)
            }
        }
    }

    /**
     * Targets one configuration by id; the builder supplies the rest of the request.
     */
    suspend fun updateDeviceRemoteAccessConfig(
        accessConfigId: Int,
        builder: UpdateDeviceRemoteAccessConfig.() -> Unit
    ): RMSResult<SimpleSuccessResponse> {
        return client.request(UpdateDeviceRemoteAccessConfig(accessConfigId).apply(builder))
    }

    /**
     * Lists the sessions of one access configuration; the optional builder refines the query.
     */
    suspend fun getAllConnectionSessions(
        accessConfigId: Int,
        builder: GetAllConnectionSessions.() -> Unit = {}
    ): RMSResult<DeviceConnectionSessionsDataListResponse> {
        return client.request(GetAllConnectionSessions(accessConfigId).apply(builder))
    }

    /**
     * The request constructor requires the date range; any other options come from the builder.
     */
    suspend fun getDevicesConnectionSessionsLogs(
        dateRange: DateRange,
        builder: GetDevicesConnectionSessionsLogs.() -> Unit = {}
    ): RMSResult<DevicesConnectionSessionsLogsDataListResponse> {
        return client.request(GetDevicesConnectionSessionsLogs(dateRange).apply(builder))
    }

    // The HTTP request only yields a socket channel; the reachability itself arrives over the socket.
    suspend fun getDeviceConnectStatus(remoteAccessId: Int): RMSSocketResult<DeviceReachabilityResponse> =
        when (val result = client.request(GetDevicesConnectStatus(setOf(remoteAccessId)), SimpleSuccessResponse::class)) {
            is RMSResult.Success -> {
                // The single remoteAccessId was wrapped in a one-element set for the request.
                // Every failure before the socket opens, including a missing channel, is returned
                // as PreChannelError rather than passed to a callback.
                val channel =
                    result.data?.meta?.channel
                        ?: return RMSSocketResult.PreChannelError(RMSSocketError.NoChannel)
                val socket = RMSSocket(
                    sessionRefreshManager = socketFactory.sessionRefreshManager,
                    logger = socketFactory.logger
                )
                // Unlike the callback forms, this continuation is resumed by the first response or
                // the first error from the socket, and that result completes the call and closes
                // the socket.
                suspendCancellableCoroutine<RMSSocketResult<DeviceReachabilityResponse>> {
                    // Pending responses are ignored and leave the socket open. For example, the
                    // sequence Pending, Pending, Completed(c) resumes once, with Success(c). Error
                    // carries response.value into RMSSocketResult.Error. A socket exception is
                    // reported as PreChannelError, even though a channel was already obtained.
                    socket.subscriber = socket.Subscriber(
                        channel = channel,
                        onResponse = { response ->
                            when (response) {
                                is RMSSocketResponse.Completed -> it.resume(RMSSocketResult.Success(response.content))
                                is RMSSocketResponse.Error -> it.resume(RMSSocketResult.Error(response.value))
                                is RMSSocketResponse.Unresolved -> it.resume(RMSSocketResult.Unresolved)
                                is RMSSocketResponse.Pending -> {}
                            }
                            if (response !is RMSSocketResponse.Pending) socket.close()
                        },
                        onError = { error ->
                            it.resume(RMSSocketResult.PreChannelError(RMSSocketError.Exception(error)))
                            socket.close()
                        },
                        clazz = DeviceReachabilityResponse::class
                    )
                    // Initialization and registration happen only after the resuming subscriber is
                    // set, in the same order as in the callback forms.
                    socket.initializeSocket(socket.sessionRefreshManager.getLatestAuthState())
                    socket.sessionRefreshManager.add(socket)
                    // If the caller is cancelled before a final result arrives, the socket is
                    // closed and no result is returned.
                    it.invokeOnCancellation { socket.close() }
                }
            }

            else -> {
                // Same failure mapping as in the callback methods, but the error is returned
                // instead of passed to onError.
                val error = when (result) {
                    is RMSResult.InsufficientPermissions -> RMSSocketError.InsufficientPermissions
                    is RMSResult.Exception -> RMSSocketError.Exception(result.exception)
                    is RMSResult.ApiError -> RMSSocketError.ApiError(result.error)
                    else -> RMSSocketError.Exception(Exception("Unable to map to RMSErrorResult!"))
                }
                // The failure is returned as a value, so callers branch on the result type instead
                // of supplying callbacks.
                RMSSocketResult.PreChannelError(error)
            }
        }

    /**
     * Requests a restart of the session identified by its connection URL. The resulting link
     * arrives on the socket in the same type the generate methods use.
     */
    suspend fun restartConnectionSession(
        connectionURL: String,
        onResponse: (RMSSocketResponse<DeviceGeneratedAccessLinkResponse>) -> Unit,
        onError: (RMSSocketError) -> Unit
    ) {
        // The body is decoded as SimpleSuccessResponse only to read the channel for the socket
        // that follows.
        when (val result = client.request(RestartConnectionSession(connectionURL), SimpleSuccessResponse::class)) {
            is RMSResult.Success -> {
                val channel =
                    result.data?.meta?.channel
                        ?: return onError(RMSSocketError.NoChannel)
                val socket = RMSSocket(
                    sessionRefreshManager = socketFactory.sessionRefreshManager,
                    logger = socketFactory.logger
                )
                suspendCancellableCoroutine<Unit> {
                    socket.subscriber = socket.Subscriber(
                        channel = channel,
                        onResponse = onResponse,
                        onError = { error -> onError(RMSSocketError.Exception(error)) },
                        clazz = DeviceGeneratedAccessLinkResponse::class
                    )
                    socket.initializeSocket(socket.sessionRefreshManager.getLatestAuthState())
                    socket.sessionRefreshManager.add(socket)
                    it.invokeOnCancellation { socket.close() }
                }
            }

            else -> {
                val error = when (result) {
                    is RMSResult.InsufficientPermissions -> RMSSocketError.InsufficientPermissions
                    is RMSResult.Exception -> RMSSocketError.Exception(result.exception)
                    is RMSResult.ApiError -> RMSSocketError.ApiError(result.error)
                    else -> RMSSocketError.Exception(Exception("Unable to map to RMSErrorResult!"))
                }
                onError(error)
            }
        }
    }

    /**
     * Plain overload: it sends the same restart request and returns only the HTTP result.
     */
    suspend fun restartConnectionSession(connectionURL: String): RMSResult<SimpleSuccessResponse> {
        return client.request(RestartConnectionSession(connectionURL))
    }

    /**
     * Ends a session by id with a single HTTP request; no socket is opened.
     */
    suspend fun closeConnectionSession(sessionId: Int): RMSResult<SimpleSuccessResponse> {
        return client.request(CloseConnectionSession(sessionId))
    }
}
