/*
 * Runs three hub DHCP option operations as a two-step exchange: an HTTP request through client
 * returns a channel name in its response meta, and the outcome then arrives over an RMSSocket
 * subscribed to that channel. Each method builds a request, maps any non-success HTTP result to an
 * RMSSocketError, and opens a socket only when a channel is present. Create passes socket
 * responses to callbacks and stays suspended, while get and delete suspend until the first
 * non-Pending response or a subscriber error and return it. Every socket uses the factory's
 * sessionRefreshManager and logger and is closed when the waiting coroutine is cancelled with a
 * CancellationException.
 */
package com.renvozo.rms.services.vpn.dhcp

import com.renvozo.rms.services.common.http.RMSHttpClient
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.common.response.SimpleSuccessResponse
import com.renvozo.rms.services.socket.RMSSocket
import com.renvozo.rms.services.socket.RMSSocketError
import com.renvozo.rms.services.socket.RMSSocketFactory
import com.renvozo.rms.services.socket.response.RMSSocketResponse
import com.renvozo.rms.services.socket.response.SimpleCompletedSocketResponse
import com.renvozo.rms.services.vpn.RMSSocketResult
import com.renvozo.rms.services.vpn.dhcp.builder.CreateVPNHubDHCPOption
import com.renvozo.rms.services.vpn.dhcp.builder.DeleteVPNHubDHCPOption
import com.renvozo.rms.services.vpn.dhcp.builder.GetVPNHubDHCPOptions
import com.renvozo.rms.services.vpn.dhcp.response.VPNDHCPOptionsResponse
import com.renvozo.rms.services.vpn.dhcp.value.DHCPOptionType
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Holds no per-call state; each call builds its own request and its own socket.
 */
class VPNDHCPService(
    private val client: RMSHttpClient,
    private val socketFactory: RMSSocketFactory,
) {
    /**
     * Reports through callbacks instead of a return value: an HTTP failure or a missing channel
     * calls onError once and returns, otherwise onResponse receives socket responses until the
     * caller cancels.
     */
    suspend fun createVPNHubDHCPOption(
        hubId: Int,
        ipAddress: String,
        type: DHCPOptionType,
        onResponse: (value: RMSSocketResponse<SimpleCompletedSocketResponse>) -> Unit,
        onError: (error: RMSSocketError) -> Unit,
    ) {
        val builder = CreateVPNHubDHCPOption(
            hubId = hubId,
            ipAddress = ipAddress,
            type = type,
        )

        // Success is the only case that reaches the socket; the three known failure kinds map one
        // to one onto RMSSocketError, and any other RMSResult becomes a generic Exception error.
        when (val response = client.request(builder, SimpleSuccessResponse::class)) {
            is RMSResult.Success -> {
                // A successful response whose data, meta or channel is null still ends the call
                // with NoChannel, because there is no channel to subscribe to.
                val channel = response.data?.meta?.channel
                    ?: return onError(RMSSocketError.NoChannel)

                // Stays suspended until cancelled; socket events go to the callbacks
                suspendCancellableCoroutine<Unit> {
                    val socket = RMSSocket(socketFactory.sessionRefreshManager, socketFactory.logger)
                    // Socket exceptions are wrapped in RMSSocketError.Exception, so onError gets
                    // the same type as for HTTP failures.
                    socket.subscriber = socket.Subscriber(channel, onResponse, { onError(RMSSocketError.Exception(it)) }, SimpleCompletedSocketResponse::class)
                    // The subscriber is assigned before initializeSocket, and the socket starts
                    // with the auth state that is current at this moment.
                    socket.initializeSocket(socket.sessionRefreshManager.getLatestAuthState())
                    // The socket is registered with the same sessionRefreshManager that supplied
                    // its starting auth state.
                    socket.sessionRefreshManager.add(socket)

                    // Closes the socket only when the cancellation cause is a
                    // CancellationException; any other cause leaves it as it is.
                    it.invokeOnCancellation { t ->
                        when (t) {
                            is CancellationException -> socket.close()
                            else -> {}
                        }
                    }
                }
            }
            is RMSResult.InsufficientPermissions -> return onError(RMSSocketError.InsufficientPermissions)
            is RMSResult.Exception -> return onError(RMSSocketError.Exception(response.exception))
            is RMSResult.ApiError -> return onError(RMSSocketError.ApiError(response.error))
            else -> return onError(RMSSocketError.Exception(Exception("Unable to map to RMSErrorResult!")))
        }
    }

    /**
     * Returns PreChannelError for HTTP failures, a missing channel or a subscriber error, and
     * Success, Error or Unresolved from the socket's own answer.
     */
    suspend fun getVPNHubDHCPOptions(hubId: Int): RMSSocketResult<VPNDHCPOptionsResponse> {
        val builder = GetVPNHubDHCPOptions(
            hubId = hubId,
        )
        when (val response = client.request(builder, SimpleSuccessResponse::class)) {
            is RMSResult.Success -> {
                val channel = response.data?.meta?.channel
                    ?: return RMSSocketResult.PreChannelError(RMSSocketError.NoChannel)

                return suspendCancellableCoroutine {
                    val socket = RMSSocket(socketFactory.sessionRefreshManager, socketFactory.logger)
                    // Maps each socket response to the result. For example, Pending, Pending,
                    // Completed resumes once, with Success of the Completed content, after two
                    // ignored events.
                    socket.subscriber = socket.Subscriber(channel, { responseVal ->
                        when (responseVal) {
                            is RMSSocketResponse.Completed -> it.resume(RMSSocketResult.Success(responseVal.content))
                            is RMSSocketResponse.Error -> it.resume(RMSSocketResult.Error(responseVal.value))
                            is RMSSocketResponse.Unresolved -> it.resume(RMSSocketResult.Unresolved)
                            is RMSSocketResponse.Pending -> {}
                        }
                        // The socket stays open while responses are Pending and is closed right
                        // after a final response has resumed the call.
                        if (responseVal !is RMSSocketResponse.Pending) socket.close()
                    }, { cause ->
                        it.resume(RMSSocketResult.PreChannelError(RMSSocketError.Exception(cause)))
                    }, VPNDHCPOptionsResponse::class)
                    // A subscriber error resumes with PreChannelError, although the HTTP step
                    // already produced a channel.
                    socket.initializeSocket(socket.sessionRefreshManager.getLatestAuthState())
                    socket.sessionRefreshManager.add(socket)

                    it.invokeOnCancellation { t ->
                        when (t) {
                            is CancellationException -> socket.close()
                            else -> {}
                        }
                    }
                }
            }
            is RMSResult.InsufficientPermissions -> return RMSSocketResult.PreChannelError(RMSSocketError.InsufficientPermissions)
            is RMSResult.Exception -> return RMSSocketResult.PreChannelError(RMSSocketError.Exception(response.exception))
            is RMSResult.ApiError -> return RMSSocketResult.PreChannelError(RMSSocketError.ApiError(response.error))
            else -> return RMSSocketResult.PreChannelError(RMSSocketError.Exception(Exception("Unable to map to RMSErrorResult!")))
        }
    }

    /**
     * Follows the same flow as getVPNHubDHCPOptions, with a delete request and
     * SimpleCompletedSocketResponse as the socket payload type.
     */
    suspend fun deleteVPNHubDHCPOption(hubId: Int, ipAddress: String, type: DHCPOptionType): RMSSocketResult<SimpleCompletedSocketResponse> {
        val builder = DeleteVPNHubDHCPOption(
            hubId = hubId,
            ipAddress = ipAddress,
            type = type,
        )

        when (val response = client.request(builder, SimpleSuccessResponse::class)) {
            is RMSResult.Success -> {
                // A missing channel returns NoChannel before any socket is created.
                val channel = response.data?.meta?.channel
                    ?: return RMSSocketResult.PreChannelError(RMSSocketError.NoChannel)

                return suspendCancellableCoroutine {
                    val socket = RMSSocket(socketFactory.sessionRefreshManager, socketFactory.logger)
                    socket.subscriber = socket.Subscriber(channel, { responseVal ->
                        when (responseVal) {
                            is RMSSocketResponse.Completed -> it.resume(RMSSocketResult.Success(responseVal.content))
                            is RMSSocketResponse.Error -> it.resume(RMSSocketResult.Error(responseVal.value))
                            is RMSSocketResponse.Unresolved -> it.resume(RMSSocketResult.Unresolved)
                            is RMSSocketResponse.Pending -> {}
                        }
                        // As in getVPNHubDHCPOptions, Pending keeps the socket open and the call
                        // suspended.
                        if (responseVal !is RMSSocketResponse.Pending) socket.close()
                    }, { cause ->
                        it.resume(RMSSocketResult.PreChannelError(RMSSocketError.Exception(cause)))
                    }, SimpleCompletedSocketResponse::class)
                    socket.initializeSocket(socket.sessionRefreshManager.getLatestAuthState())
                    socket.sessionRefreshManager.add(socket)

                    // Cancellation of the caller closes the socket here too, so it does not
                    // outlive the call.
                    it.invokeOnCancellation { t ->
                        when (t) {
                            is CancellationException -> socket.close()
                            else -> {}
                        }
                    }
                }
            }
            is RMSResult.InsufficientPermissions -> return RMSSocketResult.PreChannelError(RMSSocketError.InsufficientPermissions)
            is RMSResult.Exception -> return RMSSocketResult.PreChannelError(RMSSocketError.Exception(response.exception))
            is RMSResult.ApiError -> return RMSSocketResult.PreChannelError(RMSSocketError.ApiError(response.error))
            else -> return RMSSocketResult.PreChannelError(RMSSocketError.Exception(Exception("Unable to map to RMSErrorResult!")))
        }
    }
}
