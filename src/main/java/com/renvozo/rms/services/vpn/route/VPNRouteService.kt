/*
 * Wraps the VPN hub route calls made through the RMS HTTP client. Create, delete and the socket
 * route listing each take two steps: an HTTP request whose success carries a channel name, then a
 * new RMSSocket subscribed to that channel, whose first non-pending message resumes the suspended
 * caller. Failures before a channel exists become RMSSocketResult.PreChannelError, and socket
 * outcomes become Success, Error or Unresolved. The quick-route lookup, the quick-route rename and
 * the deprecated listing return the HTTP result directly, with no socket. Each socket call builds
 * its own socket from the factory's session refresh manager and logger.
 */
package com.renvozo.rms.services.vpn.route

import com.renvozo.rms.services.common.http.RMSHttpClient
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.common.response.SimpleSuccessResponse
import com.renvozo.rms.services.socket.RMSSocket
import com.renvozo.rms.services.socket.RMSSocketError
import com.renvozo.rms.services.socket.RMSSocketFactory
import com.renvozo.rms.services.socket.response.SimpleCompletedSocketResponse
import com.renvozo.rms.services.vpn.RMSSocketResult
import com.renvozo.rms.services.vpn.route.builder.CreateVPNHubRoute
import com.renvozo.rms.services.vpn.route.builder.DeleteVPNHubRoute
import com.renvozo.rms.services.vpn.route.builder.GetQuickVPNHubRoutes
import com.renvozo.rms.services.vpn.route.builder.GetVPNHubRoutes
import com.renvozo.rms.services.vpn.route.builder.UpdateQuickConnectRoute
import com.renvozo.rms.services.vpn.route.response.QuickVPNHubRoutesDataListResponse
import com.renvozo.rms.services.vpn.route.response.VPNHubRoutesResponse
import com.renvozo.rms.services.socket.response.RMSSocketResponse
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.concurrent.CancellationException

/**
 * Holds no state of its own beyond the injected client and socket factory.
 */
class VPNRouteService(
    private val client: RMSHttpClient,
    private val socketFactory: RMSSocketFactory
) {

    /**
     * Suspends until the socket reports a final outcome for the new route, not just until the HTTP
     * call returns.
     */
    suspend fun createVPNHubRoute(
        hubId: Int,
        ipAddress: String,
        netmask: String,
        hubUserId: Int
    ): RMSSocketResult<SimpleCompletedSocketResponse> {
        val result = client.request(
            CreateVPNHubRoute(hubId, ipAddress, netmask, hubUserId),
            SimpleSuccessResponse::class
        )
        // Any non-Success result ends the call here, before a socket is opened.
        if (result !is RMSResult.Success) {
            // The else branch covers any RMSResult variant other than the three listed, and wraps
            // it as a generic exception.
            val error = when (result) {
                is RMSResult.InsufficientPermissions -> RMSSocketError.InsufficientPermissions
                is RMSResult.Exception -> RMSSocketError.Exception(result.exception)
                is RMSResult.ApiError -> RMSSocketError.ApiError(result.error)
                else -> RMSSocketError.Exception(Exception("Unable to map to RMSErrorResult!"))
            }
            return RMSSocketResult.PreChannelError(error)
        }
        // A successful response with a null data, meta or channel still fails, as
        // PreChannelError(NoChannel), because there is nothing to subscribe to.
        val channel = result.data?.meta?.channel
            ?: return RMSSocketResult.PreChannelError(RMSSocketError.NoChannel)
        // The request only returns a channel; the outcome arrives on a socket subscribed to it.
        val socket = RMSSocket(socketFactory.sessionRefreshManager, socketFactory.logger)
        // Bridges the callback-based socket into this suspend function. The coroutine stays
        // suspended until a subscriber callback calls resume.
        return suspendCancellableCoroutine { continuation ->
            socket.subscriber = socket.Subscriber(
                channel,
                { response: RMSSocketResponse<SimpleCompletedSocketResponse> ->
                    when (response) {
                        is RMSSocketResponse.Completed -> continuation.resume(RMSSocketResult.Success(response.content))
                        is RMSSocketResponse.Error -> continuation.resume(RMSSocketResult.Error(response.value))
                        is RMSSocketResponse.Unresolved -> continuation.resume(RMSSocketResult.Unresolved)
                        is RMSSocketResponse.Pending -> {}
                    }
                    // Pending messages keep the socket open so later updates can arrive. For
                    // example, Pending then Completed gives no resume on the first message, then
                    // resumes with Success and closes on the second.
                    if (response !is RMSSocketResponse.Pending) socket.close()
                },
                { cause: Throwable ->
                    continuation.resume(RMSSocketResult.PreChannelError(RMSSocketError.Exception(cause)))
                },
                SimpleCompletedSocketResponse::class
            )
            // The subscriber is assigned before the socket is initialized, so a handler is already
            // in place when messages start arriving.
            socket.initializeSocket(socket.sessionRefreshManager.getLatestAuthState())
            // Registers the socket with the same manager that supplied its initial auth state.
            socket.sessionRefreshManager.add(socket)
            // If the caller's coroutine is cancelled while waiting, the socket is closed so it
            // does not outlive the request.
            continuation.invokeOnCancellation { cause ->
                if (cause is CancellationException) socket.close()
            }
        }
    }

    /**
     * Returns only the initial HTTP acknowledgement, not the routes delivered later on the
     * channel.
     */
    @Deprecated("Deprecated", ReplaceWith("this.getVPNHubRoutesSocket(hubId = hubId, onResponse = {}, onError = {}, builder = builder)"))
    suspend fun getVPNHubRoutes(hubId: Int, builder: GetVPNHubRoutes.() -> Unit = {}): RMSResult<SimpleSuccessResponse> {
        // Lets the builder lambda configure the request before it is sent.
        return client.request(GetVPNHubRoutes(hubId).apply(builder), SimpleSuccessResponse::class)
    }

    /** Requests the hub's routes and waits for them on the returned socket channel.
     */
    suspend fun getVPNHubRoutesSocket(
        hubId: Int,
        builder: GetVPNHubRoutes.() -> Unit = {}
    ): RMSSocketResult<VPNHubRoutesResponse> {
        // Uses the same request as the deprecated variant, but treats its response only as the
        // source of a channel name.
        val result = client.request(
            GetVPNHubRoutes(hubId).apply(builder),
            SimpleSuccessResponse::class
        )
        // Maps failures exactly as in createVPNHubRoute, so callers see the same error shapes from
        // both methods.
        if (result !is RMSResult.Success) {
            val error = when (result) {
                is RMSResult.InsufficientPermissions -> RMSSocketError.InsufficientPermissions
                is RMSResult.Exception -> RMSSocketError.Exception(result.exception)
                is RMSResult.ApiError -> RMSSocketError.ApiError(result.error)
                else -> RMSSocketError.Exception(Exception("Unable to map to RMSErrorResult!"))
            }
            return RMSSocketResult.PreChannelError(error)
        }
        // A missing channel ends the call with NoChannel, before any socket is created.
        val channel = result.data?.meta?.channel
            ?: return RMSSocketResult.PreChannelError(RMSSocketError.NoChannel)
        val socket = RMSSocket(socketFactory.sessionRefreshManager, socketFactory.logger)
        // The socket's responses are decoded as VPNHubRoutesResponse, so a Completed result
        // carries the route data itself.
        return suspendCancellableCoroutine { continuation ->
            socket.subscriber = socket.Subscriber(
                channel,
                { response: RMSSocketResponse<VPNHubRoutesResponse> ->
                    when (response) {
                        is RMSSocketResponse.Completed -> continuation.resume(RMSSocketResult.Success(response.content))
                        is RMSSocketResponse.Error -> continuation.resume(RMSSocketResult.Error(response.value))
                        is RMSSocketResponse.Unresolved -> continuation.resume(RMSSocketResult.Unresolved)
                        is RMSSocketResponse.Pending -> {}
                    }
                    // Only Completed, Error or Unresolved close the socket; the error callback
                    // resumes the caller without closing it.
                    if (response !is RMSSocketResponse.Pending) socket.close()
                },
                { cause: Throwable ->
                    continuation.resume(RMSSocketResult.PreChannelError(RMSSocketError.Exception(cause)))
                },
                VPNHubRoutesResponse::class
            )
            // Initialization happens inside the suspending block, after the handlers are attached.
            socket.initializeSocket(socket.sessionRefreshManager.getLatestAuthState())
            socket.sessionRefreshManager.add(socket)
            continuation.invokeOnCancellation { cause ->
                if (cause is CancellationException) socket.close()
            }
        }
    }

    /**
     * A single HTTP round trip; the decoded list response is returned as is, with no channel step.
     */
    suspend fun getQuickVPNHubRoutes(
        hubId: Int,
        builder: GetQuickVPNHubRoutes.() -> Unit = {}
    ): RMSResult<QuickVPNHubRoutesDataListResponse> =
        client.request(GetQuickVPNHubRoutes(hubId).apply(builder), QuickVPNHubRoutesDataListResponse::class)

    /**
     * Renames a quick-connect route in one HTTP request and passes the RMSResult through
     * unchanged.
     */
    suspend fun updateQuickVPNRoute(hubId: Int, routeId: Int, name: String): RMSResult<SimpleSuccessResponse> {
        return client.request(
            UpdateQuickConnectRoute(hubId, routeId, name),
            SimpleSuccessResponse::class
        )
    }

    /**
     * Mirrors createVPNHubRoute step for step, but sends a delete request for the same hub,
     * address, netmask and user.
     */
    suspend fun deleteVPNHubRoute(
        hubId: Int,
        ipAddress: String,
        netmask: String,
        hubUserId: Int
    ): RMSSocketResult<SimpleCompletedSocketResponse> {
        // The HTTP success only acknowledges the request; whether the delete finished is reported
        // later on the channel.
        val result = client.request(
            DeleteVPNHubRoute(hubId, ipAddress, netmask, hubUserId),
            SimpleSuccessResponse::class
        )
        if (result !is RMSResult.Success) {
            val error = when (result) {
                is RMSResult.InsufficientPermissions -> RMSSocketError.InsufficientPermissions
                is RMSResult.Exception -> RMSSocketError.Exception(result.exception)
                is RMSResult.ApiError -> RMSSocketError.ApiError(result.error)
                else -> RMSSocketError.Exception(Exception("Unable to map to RMSErrorResult!"))
            }
            return RMSSocketResult.PreChannelError(error)
        }
        // Fails with NoChannel when the response has no channel to follow.
        val channel = result.data?.meta?.channel
            ?: return RMSSocketResult.PreChannelError(RMSSocketError.NoChannel)
        val socket = RMSSocket(socketFactory.sessionRefreshManager, socketFactory.logger)
        // Suspends until the delete outcome arrives on the channel.
        return suspendCancellableCoroutine { continuation ->
            socket.subscriber = socket.Subscriber(
                channel,
                { response: RMSSocketResponse<SimpleCompletedSocketResponse> ->
                    when (response) {
                        is RMSSocketResponse.Completed -> continuation.resume(RMSSocketResult.Success(response.content))
                        is RMSSocketResponse.Error -> continuation.resume(RMSSocketResult.Error(response.value))
                        is RMSSocketResponse.Unresolved -> continuation.resume(RMSSocketResult.Unresolved)
                        is RMSSocketResponse.Pending -> {}
                    }
                    // The socket closes only after a final state, so the Pending updates that come
                    // before it are ignored.
                    if (response !is RMSSocketResponse.Pending) socket.close()
                },
                { cause: Throwable ->
                    continuation.resume(RMSSocketResult.PreChannelError(RMSSocketError.Exception(cause)))
                },
                SimpleCompletedSocketResponse::class
            )
            socket.initializeSocket(socket.sessionRefreshManager.getLatestAuthState())
            socket.sessionRefreshManager.add(socket)
            // Closes the socket only when the cancellation cause is a CancellationException.
            continuation.invokeOnCancellation { cause ->
                if (cause is CancellationException) socket.close()
            }
        }
    }
}
