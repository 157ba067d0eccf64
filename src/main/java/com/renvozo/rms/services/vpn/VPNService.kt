/*
 * Wraps the RMS VPN hub endpoints in suspend functions. Each method builds a request object, lets
 * an optional receiver lambda adjust it, and sends it through RMSHttpClient with the response
 * class to decode. For operations that finish asynchronously, the reply's meta carries a channel
 * name. The method then opens an RMSSocket subscribed to that channel and suspends until a pushed
 * result arrives or the caller is cancelled. Some socket methods return the first result and close
 * the socket, while others forward every push to callbacks until cancelled.
 */
package com.renvozo.rms.services.vpn

import com.renvozo.rms.services.common.DateRange
import com.renvozo.rms.services.common.http.RMSHttpClient
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.common.response.SimpleSuccessResponse
import com.renvozo.rms.services.socket.RMSSocket
import com.renvozo.rms.services.socket.RMSSocketError
import com.renvozo.rms.services.socket.RMSSocketFactory
import com.renvozo.rms.services.socket.response.RMSSocketResponse
import com.renvozo.rms.services.socket.response.SimpleCompletedSocketResponse
import com.renvozo.rms.services.vpn.builder.AddDevicesToVPNHub
import com.renvozo.rms.services.vpn.builder.ChangeVPNHubDeviceRules
import com.renvozo.rms.services.vpn.builder.ChangeVPNHubSettings
import com.renvozo.rms.services.vpn.builder.CreateVPNHub
import com.renvozo.rms.services.vpn.builder.DeleteDevicesFromVPNHub
import com.renvozo.rms.services.vpn.builder.DeleteVPNHub
import com.renvozo.rms.services.vpn.builder.GetRouterVPNForwardingRules
import com.renvozo.rms.services.vpn.builder.GetVPNHubConnectionLogs
import com.renvozo.rms.services.vpn.builder.GetVPNHubInformation
import com.renvozo.rms.services.vpn.builder.GetVPNHubLogs
import com.renvozo.rms.services.vpn.builder.GetVPNHubSessions
import com.renvozo.rms.services.vpn.builder.GetVPNHubUserLogs
import com.renvozo.rms.services.vpn.builder.GetVPNHubZones
import com.renvozo.rms.services.vpn.builder.GetVPNHubs
import com.renvozo.rms.services.vpn.builder.SyncVPNConfigToDevice
import com.renvozo.rms.services.vpn.builder.ToggleVPNHub
import com.renvozo.rms.services.vpn.builder.UpdateVPNHub
import com.renvozo.rms.services.vpn.builder.createQuickConnectVPNHub.CreateQuickConnectVPNHub
import com.renvozo.rms.services.vpn.builder.createQuickConnectVPNHub.VPNEndpoints
import com.renvozo.rms.services.vpn.response.VPNHubActiveSessionsResponse
import com.renvozo.rms.services.vpn.response.VPNHubConnectionLogsDataListResponse
import com.renvozo.rms.services.vpn.response.VPNHubInformationResponse
import com.renvozo.rms.services.vpn.response.VPNHubLogsDataListResponse
import com.renvozo.rms.services.vpn.response.VPNHubUserLogsDataListResponse
import com.renvozo.rms.services.vpn.response.VPNHubZonesDataListResponse
import com.renvozo.rms.services.vpn.response.VPNHubsDataListResponse
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The HTTP client sends every request. The socket factory is only read for its
 * sessionRefreshManager and logger, which every new RMSSocket created here shares. The internal
 * constructor keeps instances from being built outside the module.
 */
class VPNService internal constructor(
    private val client: RMSHttpClient,
    private val socketFactory: RMSSocketFactory,
) {
    suspend fun getVPNHubs(builder: GetVPNHubs.() -> Unit = {}): RMSResult<VPNHubsDataListResponse> {
        val request = GetVPNHubs()
        // Applies the caller's configuration to the fresh request before it is sent, and the
        // default empty lambda leaves it as constructed. A new instance per call means settings
        // never carry over between calls.
        builder(request)
        // The decoding target is passed as a KClass because generic type arguments are erased at
        // runtime, so the client cannot infer it from the return type.
        return client.request(request, VPNHubsDataListResponse::class)
    }

    /**
     * Plain HTTP call with no parameters and no builder, decoded as VPNHubZonesDataListResponse.
     */
    suspend fun getVPNHubZones(): RMSResult<VPNHubZonesDataListResponse> {
        val request = GetVPNHubZones()
        return client.request(request, VPNHubZonesDataListResponse::class)
    }

    /**
     * Deprecated
     */
    @Deprecated(message = "Deprecated", replaceWith = ReplaceWith(expression = "this.getVPNHubInformationSocket(hubId = hubId, onResponse = {}, onError = {})"))
    suspend fun getVPNHubInformation(hubId: Int): RMSResult<SimpleSuccessResponse> {
        // Sends the same request that getVPNHubInformationSocket sends, but returns the first HTTP
        // reply as a bare SimpleSuccessResponse without following any channel named in its meta.
        val request = GetVPNHubInformation(hubId = hubId)
        return client.request(request, SimpleSuccessResponse::class)
    }

    /**
     * Works in two phases: an HTTP request whose reply names a channel, then a one-shot socket
     * subscription on that channel that yields VPNHubInformationResponse. Errors before a channel
     * exists and errors raised later by the socket both come back as PreChannelError.
     */
    suspend fun getVPNHubInformationSocket(
        hubId: Int
    ): RMSSocketResult<VPNHubInformationResponse> {
        val request = GetVPNHubInformation(hubId = hubId)
        // The reply is decoded as SimpleSuccessResponse because only its meta.channel is used
        // here. The real payload type is given later to the subscriber.
        return when (val response = client.request(request, SimpleSuccessResponse::class)) {
            is RMSResult.Success -> {
                // A success without data, meta or channel cannot be followed, so the elvis returns
                // NoChannel from the whole function before any socket is created.
                val channel = response.data?.meta?.channel ?: return RMSSocketResult.PreChannelError(RMSSocketError.NoChannel)
                // Each call gets its own socket, sharing only the factory's session manager and
                // logger, so concurrent calls never share a subscription.
                val socket = RMSSocket(socketFactory.sessionRefreshManager, socketFactory.logger)

                // Suspends until one callback resumes the continuation. A pushed response whose
                // toSocketResult() is null is skipped and the wait goes on. The isActive checks
                // stop a second resume after a result, an error or cancellation, which a
                // CancellableContinuation would otherwise reject. Socket errors are wrapped as
                // PreChannelError(Exception(...)).
                suspendCancellableCoroutine<RMSSocketResult<VPNHubInformationResponse>> { continuation ->
                    socket.subscriber = socket.Subscriber(
                        channel = channel,
                        onResponse = { response -> response.toSocketResult()?.let { if (continuation.isActive) continuation.resume(it) } },
                        onError = { if (continuation.isActive) continuation.resume(RMSSocketResult.PreChannelError(RMSSocketError.Exception(it))) },
                        clazz = VPNHubInformationResponse::class
                    )

                    // The subscriber is assigned first, so it is already in place when the socket
                    // is opened with the latest auth state read from the shared session manager.
                    socket.initializeSocket(socket.sessionRefreshManager.getLatestAuthState())
                    // Registers this socket as an observer of the shared session manager, after it
                    // has been initialized with the current auth state.
                    socket.sessionRefreshManager.add(observer = socket)

                    // Cancelling the caller unsubscribes the socket; once a result is delivered
                    // the socket is closed as well.
                    continuation.invokeOnCancellation { socket.close() }
                }.also { socket.close() }
            }
            else -> RMSSocketResult.PreChannelError(
                when (response) {
                    is RMSResult.InsufficientPermissions -> RMSSocketError.InsufficientPermissions
                    is RMSResult.Exception -> RMSSocketError.Exception(response.exception)
                    is RMSResult.ApiError -> RMSSocketError.ApiError(response.error)
                    else -> RMSSocketError.Exception(Exception("Unable to map to RMSErrorResult!"))
                }
            )
        }
    }

    /**
     * Follows the same two-phase pattern as getVPNHubInformationSocket, yielding the hub's active
     * sessions as VPNHubActiveSessionsResponse. There is no plain-HTTP variant, so callers always
     * wait for a push or cancel.
     */
    suspend fun getVPNHubSessions(
        hubId: Int
    ): RMSSocketResult<VPNHubActiveSessionsResponse> {
        val request = GetVPNHubSessions(hubId = hubId)
        // InsufficientPermissions, Exception and ApiError each map to a matching RMSSocketError.
        // Any other non-success result becomes a generic Exception, so a failing call always
        // yields some error.
        return when (val response = client.request(request, SimpleSuccessResponse::class)) {
            is RMSResult.Success -> {
                // On this early return no socket exists yet, so nothing needs closing.
                val channel = response.data?.meta?.channel ?: return RMSSocketResult.PreChannelError(RMSSocketError.NoChannel)
                val socket = RMSSocket(socketFactory.sessionRefreshManager, socketFactory.logger)

                // Resolves with the first push that maps to a result. The trailing also closes the
                // socket after every normal resume, while invokeOnCancellation covers
                // cancellation, where the caller gets CancellationException instead of a value.
                suspendCancellableCoroutine<RMSSocketResult<VPNHubActiveSessionsResponse>> { continuation ->
                    socket.subscriber = socket.Subscriber(
                        channel = channel,
                        onResponse = { response -> response.toSocketResult()?.let { if (continuation.isActive) continuation.resume(it) } },
                        onError = { if (continuation.isActive) continuation.resume(RMSSocketResult.PreChannelError(RMSSocketError.Exception(it))) },
                        clazz = VPNHubActiveSessionsResponse::class
                    )

                    socket.initializeSocket(socket.sessionRefreshManager.getLatestAuthState())
                    socket.sessionRefreshManager.add(observer = socket)

                    continuation.invokeOnCancellation { socket.close() }
                }.also { socket.close() }
            }
            else -> RMSSocketResult.PreChannelError(
                when (response) {
                    is RMSResult.InsufficientPermissions -> RMSSocketError.InsufficientPermissions
                    is RMSResult.Exception -> RMSSocketError.Exception(response.exception)
                    is RMSResult.ApiError -> RMSSocketError.ApiError(response.error)
                    else -> RMSSocketError.Exception(Exception("Unable to map to RMSErrorResult!"))
                }
            )
        }
    }

    /**
     * Plain request and response with no socket wait. Because deviceIds is a Set, each device id
     * appears at most once in the request.
     */
    suspend fun getRouterVPNForwardingRules(hubId: Int, deviceIds: Set<Int>): RMSResult<SimpleSuccessResponse> {
        val request = GetRouterVPNForwardingRules(hubId = hubId, deviceIds = deviceIds)
        return client.request(request, SimpleSuccessResponse::class)
    }

    /**
     * Fetches the logs bounded by dateRange in one HTTP call, decoded as
     * VPNHubLogsDataListResponse, with no builder for extra options.
     */
    suspend fun getVPNHubLogs(hubId: Int, dateRange: DateRange): RMSResult<VPNHubLogsDataListResponse> {
        val request = GetVPNHubLogs(hubId = hubId, dateRange = dateRange)
        return client.request(request, VPNHubLogsDataListResponse::class)
    }

    suspend fun getVPNHubConnectionLogs(
        hubId: Int,
        dateRange: DateRange,
        builder: GetVPNHubConnectionLogs.() -> Unit = {}
    ): RMSResult<VPNHubConnectionLogsDataListResponse> {
        // The required hub and range go through the constructor, and the builder then adjusts
        // further settings on the same instance before it is sent.
        val request = GetVPNHubConnectionLogs(hubId = hubId, dateRange = dateRange)
        builder(request)
        return client.request(request, VPNHubConnectionLogsDataListResponse::class)
    }

    /**
     * hubUserId narrows the logs to one user of the hub within dateRange. All three values are
     * required, and the call is a single HTTP request.
     */
    suspend fun getVPNHubUserLogs(
        hubId: Int,
        hubUserId: Int,
        dateRange: DateRange
    ): RMSResult<VPNHubUserLogsDataListResponse> {
        val request = GetVPNHubUserLogs(hubId = hubId, hubUserId = hubUserId, dateRange = dateRange)
        return client.request(request, VPNHubUserLogsDataListResponse::class)
    }

    /**
     * Creation finishes asynchronously. The HTTP reply only carries a channel, and the method
     * suspends until a SimpleCompletedSocketResponse is pushed there or the caller is cancelled.
     */
    suspend fun createVPNHub(
        name: String,
        hubZone: String,
        builder: CreateVPNHub.() -> Unit = {}
    ): RMSSocketResult<SimpleCompletedSocketResponse> {
        val request = CreateVPNHub(name = name, hubZone = hubZone)
        // The builder runs before the request goes out, so anything it sets is part of the
        // creation request. name and hubZone are already fixed by the constructor.
        builder(request)

        return when (val response = client.request(request, SimpleSuccessResponse::class)) {
            is RMSResult.Success -> {
                val channel = response.data?.meta?.channel ?: return RMSSocketResult.PreChannelError(RMSSocketError.NoChannel)
                val socket = RMSSocket(socketFactory.sessionRefreshManager, socketFactory.logger)

                // Error mapping, skipping of unmappable pushes and closing on both resume and
                // cancellation match getVPNHubInformationSocket.
                suspendCancellableCoroutine<RMSSocketResult<SimpleCompletedSocketResponse>> { continuation ->
                    socket.subscriber = socket.Subscriber(
                        channel = channel,
                        onResponse = { response -> response.toSocketResult()?.let { if (continuation.isActive) continuation.resume(it) } },
                        onError = { if (continuation.isActive) continuation.resume(RMSSocketResult.PreChannelError(RMSSocketError.Exception(it))) },
                        clazz = SimpleCompletedSocketResponse::class
                    )

                    socket.initializeSocket(socket.sessionRefreshManager.getLatestAuthState())
                    socket.sessionRefreshManager.add(observer = socket)

                    continuation.invokeOnCancellation { socket.close() }
                }.also { socket.close() }
            }
            else -> RMSSocketResult.PreChannelError(
                when (response) {
                    is RMSResult.InsufficientPermissions -> RMSSocketError.InsufficientPermissions
                    is RMSResult.Exception -> RMSSocketError.Exception(response.exception)
                    is RMSResult.ApiError -> RMSSocketError.ApiError(response.error)
                    else -> RMSSocketError.Exception(Exception("Unable to map to RMSErrorResult!"))
                }
            )
        }
    }

    /**
     * Works like createVPNHub, but the request also takes companyId and an endpoints receiver
     * lambda.
     */
    suspend fun createQuickConnectVPNHub(
        companyId: Int,
        hubZone: String,
        hubName: String,
        endpoints: VPNEndpoints.() -> (Unit),
        builder: CreateQuickConnectVPNHub.() -> Unit = {}
    ): RMSSocketResult<SimpleCompletedSocketResponse> {
        // endpoints is handed to the request constructor as an unevaluated lambda and is not
        // invoked in this method.
        val request = CreateQuickConnectVPNHub(companyId = companyId, hubZone = hubZone, hubName = hubName, endpoints = endpoints)
        builder(request)

        return when (val response = client.request(request, SimpleSuccessResponse::class)) {
            is RMSResult.Success -> {
                val channel = response.data?.meta?.channel ?: return RMSSocketResult.PreChannelError(RMSSocketError.NoChannel)
                val socket = RMSSocket(socketFactory.sessionRefreshManager, socketFactory.logger)

                suspendCancellableCoroutine<RMSSocketResult<SimpleCompletedSocketResponse>> { continuation ->
                    socket.subscriber = socket.Subscriber(
                        channel = channel,
                        onResponse = { response -> response.toSocketResult()?.let { if (continuation.isActive) continuation.resume(it) } },
                        onError = { if (continuation.isActive) continuation.resume(RMSSocketResult.PreChannelError(RMSSocketError.Exception(it))) },
                        clazz = SimpleCompletedSocketResponse::class
                    )

                    socket.initializeSocket(socket.sessionRefreshManager.getLatestAuthState())
                    socket.sessionRefreshManager.add(observer = socket)

                    continuation.invokeOnCancellation { socket.close() }
                }.also { socket.close() }
            }
            else -> RMSSocketResult.PreChannelError(
                when (response) {
                    is RMSResult.InsufficientPermissions -> RMSSocketError.InsufficientPermissions
                    is RMSResult.Exception -> RMSSocketError.Exception(response.exception)
                    is RMSResult.ApiError -> RMSSocketError.ApiError(response.error)
                    else -> RMSSocketError.Exception(Exception("Unable to map to RMSErrorResult!"))
                }
            )
        }
    }

    /**
     * Plain HTTP call whose SimpleSuccessResponse is returned directly, with no channel or socket
     * follow-up, unlike syncVPNConfigToDevice.
     */
    suspend fun addDevicesToVPNHub(hubId: Int, deviceIds: Set<Int>): RMSResult<SimpleSuccessResponse> {
        val request = AddDevicesToVPNHub(hubId = hubId, deviceIds = deviceIds)
        return client.request(request, SimpleSuccessResponse::class)
    }

    suspend fun changeVPNHubDeviceRules(
        hubId: Int,
        deviceId: Int,
        network: ChangeVPNHubDeviceRules.Network,
        status: ChangeVPNHubDeviceRules.Status
    ): RMSResult<SimpleSuccessResponse> {
        // network and status are passed positionally after named arguments, which Kotlin only
        // accepts while they sit in the constructor's third and fourth positions. Reordering the
        // constructor parameters would break this call.
        val request = ChangeVPNHubDeviceRules(hubId = hubId, deviceId = deviceId, network, status)
        return client.request(request, SimpleSuccessResponse::class)
    }

    /**
     * Pushing config to a device finishes asynchronously. The call waits on the reply's channel
     * for a SimpleCompletedSocketResponse and returns PreChannelError for HTTP failures, a missing
     * channel or socket errors.
     */
    suspend fun syncVPNConfigToDevice(hubId: Int, deviceId: Int): RMSSocketResult<SimpleCompletedSocketResponse> {
        val request = SyncVPNConfigToDevice(hubId = hubId, deviceId = deviceId)
        return when (val response = client.request(request, SimpleSuccessResponse::class)) {
            is RMSResult.Success -> {
                val channel = response.data?.meta?.channel ?: return RMSSocketResult.PreChannelError(RMSSocketError.NoChannel)
                val socket = RMSSocket(socketFactory.sessionRefreshManager, socketFactory.logger)

                suspendCancellableCoroutine<RMSSocketResult<SimpleCompletedSocketResponse>> { continuation ->
                    socket.subscriber = socket.Subscriber(
                        channel = channel,
                        onResponse = { response -> response.toSocketResult()?.let { if (continuation.isActive) continuation.resume(it) } },
                        onError = { if (continuation.isActive) continuation.resume(RMSSocketResult.PreChannelError(RMSSocketError.Exception(it))) },
                        clazz = SimpleCompletedSocketResponse::class
                    )

                    socket.initializeSocket(socket.sessionRefreshManager.getLatestAuthState())
                    socket.sessionRefreshManager.add(observer = socket)

                    continuation.invokeOnCancellation { socket.close() }
                }.also { socket.close() }
            }
            else -> RMSSocketResult.PreChannelError(
                when (response) {
                    is RMSResult.InsufficientPermissions -> RMSSocketError.InsufficientPermissions
                    is RMSResult.Exception -> RMSSocketError.Exception(response.exception)
                    is RMSResult.ApiError -> RMSSocketError.ApiError(response.error)
                    else -> RMSSocketError.Exception(Exception("Unable to map to RMSErrorResult!"))
                }
            )
        }
    }

    /**
     * Only hubId is required, and the fields to change are set in the builder. With the default
     * empty lambda, the request is sent exactly as the constructor left it.
     */
    suspend fun updateVPNHub(hubId: Int, builder: UpdateVPNHub.() -> Unit = {}): RMSResult<SimpleSuccessResponse> {
        val request = UpdateVPNHub(hubId = hubId)
        builder(request)
        return client.request(request, SimpleSuccessResponse::class)
    }

    /**
     * Deprecated
     */
    @Deprecated(message = "Deprecated", replaceWith = ReplaceWith(expression = "this.toggleVPNHubSocket(hubId = hubId, action = action, onResponse = {}, onError = {})"))
    suspend fun toggleVPNHub(hubId: Int, action: ToggleVPNHub.Action): RMSResult<SimpleSuccessResponse> {
        // Sends the toggle and returns the HTTP reply only, without subscribing to any channel it
        // names.
        val request = ToggleVPNHub(hubId = hubId, action = action)
        return client.request(request, SimpleSuccessResponse::class)
    }

    /**
     * Callback variant. The suspension below is never resumed, so the function only ends by
     * throwing CancellationException when the caller's coroutine is cancelled. Until then every
     * push goes to onResponse. Socket errors go to onError but do not end the wait, so the caller
     * decides when to stop listening.
     */
    suspend fun toggleVPNHubSocket(
        hubId: Int,
        action: ToggleVPNHub.Action,
        onResponse: (RMSSocketResponse<SimpleCompletedSocketResponse>) -> Unit,
        onError: (RMSSocketError) -> Unit
    ) {
        val request = ToggleVPNHub(hubId = hubId, action = action)
        // HTTP failures and a missing channel call onError once and return normally without
        // suspending. Only the success path opens a socket.
        when (val response = client.request(request, SimpleSuccessResponse::class)) {
            is RMSResult.Success -> {
                // Because both onError and this function return Unit, `return onError(...)`
                // invokes the callback and leaves the function in one expression.
                val channel = response.data?.meta?.channel ?: return onError(RMSSocketError.NoChannel)
                val socket = RMSSocket(socketFactory.sessionRefreshManager, socketFactory.logger)

                // Stays subscribed until the calling coroutine is cancelled
                suspendCancellableCoroutine<Unit> { continuation ->
                    socket.subscriber = socket.Subscriber(
                        channel = channel,
                        onResponse = onResponse,
                        onError = { onError(RMSSocketError.Exception(it)) },
                        clazz = SimpleCompletedSocketResponse::class
                    )

                    socket.initializeSocket(socket.sessionRefreshManager.getLatestAuthState())
                    socket.sessionRefreshManager.add(observer = socket)

                    // Cancellation is the only place this socket is closed. There is no trailing
                    // also-close because the block never resumes normally.
                    continuation.invokeOnCancellation { socket.close() }
                }
            }
            else -> onError(
                when (response) {
                    is RMSResult.InsufficientPermissions -> RMSSocketError.InsufficientPermissions
                    is RMSResult.Exception -> RMSSocketError.Exception(response.exception)
                    is RMSResult.ApiError -> RMSSocketError.ApiError(response.error)
                    else -> RMSSocketError.Exception(Exception("Unable to map to RMSErrorResult!"))
                }
            )
        }
    }

    /**
     * Restart is a toggle request with Action.Enable(), so it keeps toggleVPNHubSocket's callback
     * and cancellation behaviour unchanged.
     */
    suspend fun restartVPNHubSocket(
        hubId: Int,
        onResponse: (RMSSocketResponse<SimpleCompletedSocketResponse>) -> Unit,
        onError: (RMSSocketError) -> Unit
    ) = toggleVPNHubSocket(
        hubId = hubId,
        action = ToggleVPNHub.Action.Enable(),
        onResponse = onResponse,
        onError = onError
    )

    /**
     * Passes ip and netmask through as given, with no format check in this method. It then
     * forwards pushes on the reply's channel to onResponse until cancelled, as toggleVPNHubSocket
     * does.
     */
    suspend fun changeVPNHubSettings(
        hubId: Int,
        ip: String,
        netmask: String,
        onResponse: (RMSSocketResponse<SimpleCompletedSocketResponse>) -> Unit,
        onError: (RMSSocketError) -> Unit
    ) {
        val request = ChangeVPNHubSettings(hubId = hubId, ip = ip, netmask = netmask)
        when (val response = client.request(request, SimpleSuccessResponse::class)) {
            is RMSResult.Success -> {
                // Reports a missing channel through the callback and returns, so the caller's
                // coroutine is never suspended on this path.
                val channel = response.data?.meta?.channel ?: return onError(RMSSocketError.NoChannel)
                val socket = RMSSocket(socketFactory.sessionRefreshManager, socketFactory.logger)

                // Never resumed. The caller leaves this point only through cancellation, which
                // also closes the socket.
                suspendCancellableCoroutine<Unit> { continuation ->
                    socket.subscriber = socket.Subscriber(
                        channel = channel,
                        onResponse = onResponse,
                        onError = { onError(RMSSocketError.Exception(it)) },
                        clazz = SimpleCompletedSocketResponse::class
                    )

                    socket.initializeSocket(socket.sessionRefreshManager.getLatestAuthState())
                    socket.sessionRefreshManager.add(observer = socket)

                    continuation.invokeOnCancellation { socket.close() }
                }
            }
            else -> onError(
                when (response) {
                    is RMSResult.InsufficientPermissions -> RMSSocketError.InsufficientPermissions
                    is RMSResult.Exception -> RMSSocketError.Exception(response.exception)
                    is RMSResult.ApiError -> RMSSocketError.ApiError(response.error)
                    else -> RMSSocketError.Exception(Exception("Unable to map to RMSErrorResult!"))
                }
            )
        }
    }

    /**
     * Deletion reports completion over a socket. Callers receive pushes through onResponse and
     * must cancel the coroutine to release the socket, because a completion push alone does not
     * end the call.
     */
    suspend fun deleteVPNHub(
        hubId: Int,
        onResponse: (RMSSocketResponse<SimpleCompletedSocketResponse>) -> Unit,
        onError: (RMSSocketError) -> Unit
    ) {
        val request = DeleteVPNHub(hubId = hubId)
        when (val response = client.request(request, SimpleSuccessResponse::class)) {
            is RMSResult.Success -> {
                val channel = response.data?.meta?.channel ?: return onError(RMSSocketError.NoChannel)
                val socket = RMSSocket(socketFactory.sessionRefreshManager, socketFactory.logger)

                // Sets the subscriber, initializes the socket and registers it as an observer in
                // the same order as the other socket methods. Cancelling runs socket.close().
                suspendCancellableCoroutine<Unit> { continuation ->
                    socket.subscriber = socket.Subscriber(
                        channel = channel,
                        onResponse = onResponse,
                        onError = { onError(RMSSocketError.Exception(it)) },
                        clazz = SimpleCompletedSocketResponse::class
                    )

                    socket.initializeSocket(socket.sessionRefreshManager.getLatestAuthState())
                    socket.sessionRefreshManager.add(observer = socket)

                    continuation.invokeOnCancellation { socket.close() }
                }
            }
            else -> onError(
                when (response) {
                    is RMSResult.InsufficientPermissions -> RMSSocketError.InsufficientPermissions
                    is RMSResult.Exception -> RMSSocketError.Exception(response.exception)
                    is RMSResult.ApiError -> RMSSocketError.ApiError(response.error)
                    else -> RMSSocketError.Exception(Exception("Unable to map to RMSErrorResult!"))
                }
            )
        }
    }

    /**
     * Plain HTTP counterpart of addDevicesToVPNHub. The given set of ids is sent in one request,
     * and there is no socket wait.
     */
    suspend fun deleteDevicesFromVPNHub(hubId: Int, deviceIds: Set<Int>): RMSResult<SimpleSuccessResponse> {
        val request = DeleteDevicesFromVPNHub(hubId = hubId, deviceIds = deviceIds)
        return client.request(request, SimpleSuccessResponse::class)
    }
}
