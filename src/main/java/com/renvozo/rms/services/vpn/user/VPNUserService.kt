/*
 * Wraps VPN hub user operations in suspend functions. The three read calls return the HTTP
 * client's result as it is. The six create, update, toggle and delete calls work in two stages.
 * First an HTTP request starts the operation and returns a channel in its response metadata. Then
 * the call suspends until a new RMSSocket, subscribed to that channel, reports a final outcome.
 * HTTP failures and a missing channel become RMSSocketResult.PreChannelError, so callers handle
 * one result type for both stages. The socket factory is read only for its sessionRefreshManager
 * and logger, which are passed to every socket.
 */
package com.renvozo.rms.services.vpn.user

import com.renvozo.rms.services.common.http.RMSHttpClient
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.common.response.SimpleSuccessResponse
import com.renvozo.rms.services.socket.RMSSocket
import com.renvozo.rms.services.socket.RMSSocketError
import com.renvozo.rms.services.socket.RMSSocketFactory
import com.renvozo.rms.services.socket.response.RMSSocketResponse
import com.renvozo.rms.services.socket.response.SimpleCompletedSocketResponse
import com.renvozo.rms.services.vpn.RMSSocketResult
import com.renvozo.rms.services.vpn.user.builder.CreateVPNHubCustomUser
import com.renvozo.rms.services.vpn.user.builder.CreateVPNHubDeviceUser
import com.renvozo.rms.services.vpn.user.builder.CreateVPNHubUser
import com.renvozo.rms.services.vpn.user.builder.DeleteVPNUserFromHub
import com.renvozo.rms.services.vpn.user.builder.GetQuickVPNHubUserConfig
import com.renvozo.rms.services.vpn.user.builder.GetVPNHubUserConfig
import com.renvozo.rms.services.vpn.user.builder.GetVPNHubsUsers
import com.renvozo.rms.services.vpn.user.builder.ToggleVPNHubUser
import com.renvozo.rms.services.vpn.user.builder.UpdateVPNHubUserConfig
import com.renvozo.rms.services.vpn.user.response.VPNHubsUsersDataListResponse
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The only state held here is the two constructor dependencies. Each socket is created inside a
 * single call, so concurrent calls never share a socket.
 */
class VPNUserService(private val client: RMSHttpClient, private val socketFactory: RMSSocketFactory) {
    /**
     * Creates a fresh GetVPNHubsUsers, applies the caller's lambda to it and sends it. With the
     * default empty lambda, the request keeps whatever defaults that builder has. The body is
     * decoded as VPNHubsUsersDataListResponse, and the client's result is returned directly.
     */
    suspend fun getVPNHubsUsers(builder: GetVPNHubsUsers.() -> Unit = {}) = client.request(GetVPNHubsUsers().apply(builder), VPNHubsUsersDataListResponse::class)

    /**
     * Keyed by the hub user id, not a hub id. The body is decoded only as SimpleSuccessResponse,
     * and no socket is involved.
     */
    suspend fun getVPNHubsUserConfig(hubUserId: Int) = client.request(GetVPNHubUserConfig(hubUserId), SimpleSuccessResponse::class)

    /**
     * Same shape as the call above but keyed by hubId, and the plain RMSResult from the client
     * comes straight back.
     */
    suspend fun getQuickVPNHubUserConfig(hubId: Int) = client.request(GetQuickVPNHubUserConfig(hubId), SimpleSuccessResponse::class)

    /**
     * The two stages are the HTTP request, then a socket wait. For example, a result of
     * RMSResult.ApiError(e) never reaches the socket and comes back as
     * PreChannelError(RMSSocketError.ApiError(e)). A Success whose meta carries a channel instead
     * suspends until the socket reports.
     */
    suspend fun createVPNHubUser(hubId: Int, userId: Int): RMSSocketResult<SimpleCompletedSocketResponse> =
        client.request(
            CreateVPNHubUser(hubId = hubId, userId = userId),
            SimpleSuccessResponse::class
        ).let { result ->
            when (result) {
                is RMSResult.Success -> {
                    // A null anywhere along data, meta or channel skips the socket entirely and
                    // yields PreChannelError(NoChannel). So an HTTP success with no channel is
                    // still reported as a failure.
                    result.data?.meta?.channel?.let { channel ->
                        suspendCancellableCoroutine<RMSSocketResult<SimpleCompletedSocketResponse>> {
                            // Built inside the suspend block, so each invocation gets its own
                            // socket tied to this continuation, with the factory's session refresh
                            // manager and logger.
                            val socket = RMSSocket(socketFactory.sessionRefreshManager, socketFactory.logger)
                            // Completed becomes Success(content), Error becomes Error(value) and
                            // Unresolved becomes Unresolved. Pending resumes nothing and leaves
                            // the socket open. For example, messages Pending, Pending, Completed
                            // keep the call suspended through the first two, then resume with
                            // Success and close the socket on the third. onError closes the socket
                            // and wraps the throwable as
                            // PreChannelError(RMSSocketError.Exception).
                            socket.subscriber = socket.Subscriber(
                                channel = channel,
                                onResponse = { value ->
                                    when (value) {
                                        is RMSSocketResponse.Completed -> it.resume(RMSSocketResult.Success(value.content))
                                        is RMSSocketResponse.Error -> it.resume(RMSSocketResult.Error(value.value))
                                        is RMSSocketResponse.Unresolved -> it.resume(RMSSocketResult.Unresolved)
                                        is RMSSocketResponse.Pending -> {}
                                    }
                                    if (value !is RMSSocketResponse.Pending) socket.close()
                                },
                                onError = { throwable ->
                                    socket.close()
                                    it.resume(RMSSocketResult.PreChannelError(RMSSocketError.Exception(throwable)))
                                },
                                clazz = SimpleCompletedSocketResponse::class
                            )
                            // The subscriber is assigned before this call, so it is already set
                            // when the socket is initialized with the auth state returned by the
                            // session refresh manager.
                            socket.initializeSocket(socket.sessionRefreshManager.getLatestAuthState())
                            // The socket is added to the session refresh manager only after it has
                            // been initialized.
                            socket.sessionRefreshManager.add(socket)

                            // On cancellation, the socket is closed only when the cause is a
                            // CancellationException. A null cause or any other throwable leaves it
                            // open.
                            it.invokeOnCancellation { throwable -> throwable.let { if (it is CancellationException) socket.close() } }
                        }
                    } ?: RMSSocketResult.PreChannelError(RMSSocketError.NoChannel)
                }
                else -> RMSSocketResult.PreChannelError(
                    when (result) {
                        is RMSResult.InsufficientPermissions -> RMSSocketError.InsufficientPermissions
                        is RMSResult.Exception -> RMSSocketError.Exception(result.exception)
                        is RMSResult.ApiError -> RMSSocketError.ApiError(result.error)
                        else -> RMSSocketError.Exception(Exception("Unable to map to RMSErrorResult!"))
                    }
                )
            }
        }

    /**
     * Same two-stage flow as createVPNHubUser, but the HTTP request names a device id instead of a
     * user id. Every mapping of HTTP and socket outcomes is identical.
     */
    suspend fun createVPNHubDeviceUser(hubId: Int, deviceId: Int): RMSSocketResult<SimpleCompletedSocketResponse> =
        client.request(
            CreateVPNHubDeviceUser(hubId = hubId, deviceId = deviceId),
            SimpleSuccessResponse::class
        ).let { result ->
            when (result) {
                is RMSResult.Success -> {
                    // A channel is required to continue. Without one, the call returns at once
                    // with PreChannelError(NoChannel) and no socket is ever created.
                    result.data?.meta?.channel?.let { channel ->
                        suspendCancellableCoroutine<RMSSocketResult<SimpleCompletedSocketResponse>> {
                            // This is a fresh socket per call, closed here on a final outcome, or on
                            // cancellation with a CancellationException.
                            val socket = RMSSocket(socketFactory.sessionRefreshManager, socketFactory.logger)
                            // Only a non-Pending message closes the socket, and the resume call is
                            // made before close, in that order.
                            socket.subscriber = socket.Subscriber(
                                channel = channel,
                                onResponse = { value ->
                                    when (value) {
                                        is RMSSocketResponse.Completed -> it.resume(RMSSocketResult.Success(value.content))
                                        is RMSSocketResponse.Error -> it.resume(RMSSocketResult.Error(value.value))
                                        is RMSSocketResponse.Unresolved -> it.resume(RMSSocketResult.Unresolved)
                                        is RMSSocketResponse.Pending -> {}
                                    }
                                    if (value !is RMSSocketResponse.Pending) socket.close()
                                },
                                onError = { throwable ->
                                    socket.close()
                                    it.resume(RMSSocketResult.PreChannelError(RMSSocketError.Exception(throwable)))
                                },
                                clazz = SimpleCompletedSocketResponse::class
                            )
                            // The auth state is read from the manager when this call runs, not
                            // captured when the service was constructed.
                            socket.initializeSocket(socket.sessionRefreshManager.getLatestAuthState())
                            socket.sessionRefreshManager.add(socket)

                            // Inside the let, "it" names the throwable, not the continuation from
                            // the enclosing block. The handler only closes the socket. The
                            // suspended call ends with the cancellation itself, not with a resumed
                            // RMSSocketResult.
                            it.invokeOnCancellation { throwable -> throwable.let { if (it is CancellationException) socket.close() } }
                        }
                    } ?: RMSSocketResult.PreChannelError(RMSSocketError.NoChannel)
                }
                else -> RMSSocketResult.PreChannelError(
                    when (result) {
                        is RMSResult.InsufficientPermissions -> RMSSocketError.InsufficientPermissions
                        is RMSResult.Exception -> RMSSocketError.Exception(result.exception)
                        is RMSResult.ApiError -> RMSSocketError.ApiError(result.error)
                        else -> RMSSocketError.Exception(Exception("Unable to map to RMSErrorResult!"))
                    }
                )
            }
        }

    /**
     * username is nullable and is passed to CreateVPNHubCustomUser unchecked, so a null name
     * reaches the request builder.
     */
    suspend fun createVPNHubCustomUser(hubId: Int, username: String?): RMSSocketResult<SimpleCompletedSocketResponse> =
        client.request(
            CreateVPNHubCustomUser(hubId = hubId, username = username),
            SimpleSuccessResponse::class
        ).let { result ->
            when (result) {
                is RMSResult.Success -> {
                    // The channel from this response is the only link between the HTTP request and
                    // the socket subscription below.
                    result.data?.meta?.channel?.let { channel ->
                        suspendCancellableCoroutine<RMSSocketResult<SimpleCompletedSocketResponse>> {
                            // This is a fresh socket per call, closed here on a final outcome, or on
                            // cancellation with a CancellationException.
                            val socket = RMSSocket(socketFactory.sessionRefreshManager, socketFactory.logger)
                            // Socket payloads are decoded as SimpleCompletedSocketResponse, which
                            // is the type carried inside Success when a Completed message arrives.
                            socket.subscriber = socket.Subscriber(
                                channel = channel,
                                onResponse = { value ->
                                    when (value) {
                                        is RMSSocketResponse.Completed -> it.resume(RMSSocketResult.Success(value.content))
                                        is RMSSocketResponse.Error -> it.resume(RMSSocketResult.Error(value.value))
                                        is RMSSocketResponse.Unresolved -> it.resume(RMSSocketResult.Unresolved)
                                        is RMSSocketResponse.Pending -> {}
                                    }
                                    if (value !is RMSSocketResponse.Pending) socket.close()
                                },
                                onError = { throwable ->
                                    socket.close()
                                    it.resume(RMSSocketResult.PreChannelError(RMSSocketError.Exception(throwable)))
                                },
                                clazz = SimpleCompletedSocketResponse::class
                            )
                            // No try wraps this block. An exception thrown while the socket is
                            // built or initialized propagates out of the suspend call instead of
                            // being mapped into an RMSSocketResult.
                            socket.initializeSocket(socket.sessionRefreshManager.getLatestAuthState())
                            socket.sessionRefreshManager.add(socket)

                            // Unlike onError, cancellation produces no RMSSocketResult, so the
                            // caller sees the cancellation exception.
                            it.invokeOnCancellation { throwable -> throwable.let { if (it is CancellationException) socket.close() } }
                        }
                    } ?: RMSSocketResult.PreChannelError(RMSSocketError.NoChannel)
                }
                else -> RMSSocketResult.PreChannelError(
                    when (result) {
                        is RMSResult.InsufficientPermissions -> RMSSocketError.InsufficientPermissions
                        is RMSResult.Exception -> RMSSocketError.Exception(result.exception)
                        is RMSResult.ApiError -> RMSSocketError.ApiError(result.error)
                        else -> RMSSocketError.Exception(Exception("Unable to map to RMSErrorResult!"))
                    }
                )
            }
        }

    /**
     * Sends the hub user id together with the builder's nested IPAddress value. It then waits on
     * the socket for the outcome, the same way the create calls do.
     */
    suspend fun updateVPNHubUserConfig(
        userId: Int, ipAddress: UpdateVPNHubUserConfig.IPAddress
    ): RMSSocketResult<SimpleCompletedSocketResponse> =
        client.request(
            UpdateVPNHubUserConfig(userId = userId, ipAddress = ipAddress),
            SimpleSuccessResponse::class
        ).let { result ->
            when (result) {
                is RMSResult.Success -> {
                    // data is nullable, so even an HTTP success can end here as
                    // PreChannelError(NoChannel) when the response has no meta.
                    result.data?.meta?.channel?.let { channel ->
                        suspendCancellableCoroutine<RMSSocketResult<SimpleCompletedSocketResponse>> {
                            // This is a fresh socket per call, closed here on a final outcome, or on
                            // cancellation with a CancellationException.
                            val socket = RMSSocket(socketFactory.sessionRefreshManager, socketFactory.logger)
                            // A Pending message never resumes the continuation. The call stays
                            // suspended for as long as only Pending messages arrive and neither an
                            // error nor a cancellation occurs.
                            socket.subscriber = socket.Subscriber(
                                channel = channel,
                                onResponse = { value ->
                                    when (value) {
                                        is RMSSocketResponse.Completed -> it.resume(RMSSocketResult.Success(value.content))
                                        is RMSSocketResponse.Error -> it.resume(RMSSocketResult.Error(value.value))
                                        is RMSSocketResponse.Unresolved -> it.resume(RMSSocketResult.Unresolved)
                                        is RMSSocketResponse.Pending -> {}
                                    }
                                    if (value !is RMSSocketResponse.Pending) socket.close()
                                },
                                onError = { throwable ->
                                    socket.close()
                                    it.resume(RMSSocketResult.PreChannelError(RMSSocketError.Exception(throwable)))
                                },
                                clazz = SimpleCompletedSocketResponse::class
                            )
                            // The suspendCancellableCoroutine block runs immediately on the
                            // calling coroutine, so initialization starts before the function
                            // actually suspends.
                            socket.initializeSocket(socket.sessionRefreshManager.getLatestAuthState())
                            socket.sessionRefreshManager.add(socket)

                            it.invokeOnCancellation { throwable -> throwable.let { if (it is CancellationException) socket.close() } }
                        }
                    } ?: RMSSocketResult.PreChannelError(RMSSocketError.NoChannel)
                }
                else -> RMSSocketResult.PreChannelError(
                    when (result) {
                        is RMSResult.InsufficientPermissions -> RMSSocketError.InsufficientPermissions
                        is RMSResult.Exception -> RMSSocketError.Exception(result.exception)
                        is RMSResult.ApiError -> RMSSocketError.ApiError(result.error)
                        else -> RMSSocketError.Exception(Exception("Unable to map to RMSErrorResult!"))
                    }
                )
            }
        }

    /**
     * Sends the enabled flag for the given hub user id and reports the socket outcome. Enabling
     * and disabling both use this one path.
     */
    suspend fun toggleVPNHubUser(userId: Int, enabled: Boolean): RMSSocketResult<SimpleCompletedSocketResponse> =
        client.request(
            ToggleVPNHubUser(userId = userId, enabled = enabled),
            SimpleSuccessResponse::class
        ).let { result ->
            when (result) {
                is RMSResult.Success -> {
                    result.data?.meta?.channel?.let { channel ->
                        suspendCancellableCoroutine<RMSSocketResult<SimpleCompletedSocketResponse>> {
                            // This is a fresh socket per call, closed here on a final outcome, or on
                            // cancellation with a CancellationException.
                            val socket = RMSSocket(socketFactory.sessionRefreshManager, socketFactory.logger)
                            // Resuming with Error(value) passes the socket's error value through
                            // as it is. This is kept apart from PreChannelError, which covers HTTP
                            // failures, a missing channel and socket errors raised through
                            // onError.
                            socket.subscriber = socket.Subscriber(
                                channel = channel,
                                onResponse = { value ->
                                    when (value) {
                                        is RMSSocketResponse.Completed -> it.resume(RMSSocketResult.Success(value.content))
                                        is RMSSocketResponse.Error -> it.resume(RMSSocketResult.Error(value.value))
                                        is RMSSocketResponse.Unresolved -> it.resume(RMSSocketResult.Unresolved)
                                        is RMSSocketResponse.Pending -> {}
                                    }
                                    if (value !is RMSSocketResponse.Pending) socket.close()
                                },
                                onError = { throwable ->
                                    socket.close()
                                    it.resume(RMSSocketResult.PreChannelError(RMSSocketError.Exception(throwable)))
                                },
                                clazz = SimpleCompletedSocketResponse::class
                            )
                            socket.initializeSocket(socket.sessionRefreshManager.getLatestAuthState())
                            socket.sessionRefreshManager.add(socket)

                            it.invokeOnCancellation { throwable -> throwable.let { if (it is CancellationException) socket.close() } }
                        }
                    } ?: RMSSocketResult.PreChannelError(RMSSocketError.NoChannel)
                }
                else -> RMSSocketResult.PreChannelError(
                    when (result) {
                        is RMSResult.InsufficientPermissions -> RMSSocketError.InsufficientPermissions
                        is RMSResult.Exception -> RMSSocketError.Exception(result.exception)
                        is RMSResult.ApiError -> RMSSocketError.ApiError(result.error)
                        else -> RMSSocketError.Exception(Exception("Unable to map to RMSErrorResult!"))
                    }
                )
            }
        }

    /**
     * Deletes by user id only. Non-success HTTP results map as follows: InsufficientPermissions,
     * Exception and ApiError each get the matching RMSSocketError. Any other RMSResult kind
     * becomes RMSSocketError.Exception with a fixed message. All of these are wrapped in
     * PreChannelError.
     */
    suspend fun deleteVPNUserFromHub(userId: Int): RMSSocketResult<SimpleCompletedSocketResponse> =
        client.request(
            DeleteVPNUserFromHub(userId = userId),
            SimpleSuccessResponse::class
        ).let { result ->
            when (result) {
                is RMSResult.Success -> {
                    // When the channel exists, the value the suspend block resumes with becomes
                    // the whole function's result. The elvis fallback applies only when the
                    // channel chain is null.
                    result.data?.meta?.channel?.let { channel ->
                        suspendCancellableCoroutine<RMSSocketResult<SimpleCompletedSocketResponse>> {
                            // This is a fresh socket per call, closed here on a final outcome, or on
                            // cancellation with a CancellationException.
                            val socket = RMSSocket(socketFactory.sessionRefreshManager, socketFactory.logger)
                            // onError here builds the same
                            // PreChannelError(RMSSocketError.Exception(throwable)) as the other
                            // operations, closing the socket first, only written over more lines.
                            socket.subscriber = socket.Subscriber(
                                channel = channel,
                                onResponse = { value ->
                                    when (value) {
                                        is RMSSocketResponse.Completed -> it.resume(RMSSocketResult.Success(value.content))
                                        is RMSSocketResponse.Error -> it.resume(RMSSocketResult.Error(value.value))
                                        is RMSSocketResponse.Unresolved -> it.resume(RMSSocketResult.Unresolved)
                                        is RMSSocketResponse.Pending -> {}
                                    }
                                    if (value !is RMSSocketResponse.Pending) socket.close()
                                },
                                onError = { throwable ->
                                    socket.close()
                                    it.resume(
                                        RMSSocketResult.PreChannelError(
                                            RMSSocketError.Exception(throwable)
                                        )
                                    )
                                },
                                clazz = SimpleCompletedSocketResponse::class
                            )
                            // Initialization again follows the subscriber assignment above, and
                            // registration with the manager follows it on the next line.
                            socket.initializeSocket(socket.sessionRefreshManager.getLatestAuthState())
                            socket.sessionRefreshManager.add(socket)

                            // As in every other operation here, cancellation with a
                            // CancellationException closes this socket, and the caller receives
                            // the cancellation rather than a mapped result.
                            it.invokeOnCancellation { throwable -> throwable.let { if (it is CancellationException) socket.close() } }
                        }
                    } ?: RMSSocketResult.PreChannelError(RMSSocketError.NoChannel)
                }
                else -> RMSSocketResult.PreChannelError(
                    when (result) {
                        is RMSResult.InsufficientPermissions -> RMSSocketError.InsufficientPermissions
                        is RMSResult.Exception -> RMSSocketError.Exception(result.exception)
                        is RMSResult.ApiError -> RMSSocketError.ApiError(result.error)
                        else -> RMSSocketError.Exception(Exception("Unable to map to RMSErrorResult!"))
                    }
                )
            }
        }
}
