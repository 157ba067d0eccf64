package com.renvozo.http.ktor

import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.statement.HttpResponse
import java.net.ProtocolException
import java.net.SocketException
import java.nio.channels.UnresolvedAddressException

/**
 * Handles platform-specific exceptions.
 *
 * Runs [block] and translates the platform's connection failures into
 * java.nio.channels.UnresolvedAddressException.
 */
suspend fun handlePlatformSpecificExceptions(block: suspend () -> HttpResponse): HttpResponse {
    // Socket and protocol failures both become UnresolvedAddressException with no cause attached;
    // other exceptions, connect timeouts included, propagate unchanged.
    return try {
        block()
        // Ktor's ConnectTimeoutException extends java.net.ConnectException, a SocketException
    } catch (e: ConnectTimeoutException) {
        throw e
    } catch (_: SocketException) {
        throw UnresolvedAddressException()
    } catch (_: ProtocolException) {
        throw UnresolvedAddressException()
    }
}
