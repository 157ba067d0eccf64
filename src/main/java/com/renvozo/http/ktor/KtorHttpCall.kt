package com.renvozo.http.ktor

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
    // other exceptions propagate unchanged.
    return try {
        block()
        // java.net.SocketTimeoutException extends java.net.SocketException
    } catch (_: SocketException) {
        throw UnresolvedAddressException()
    } catch (_: ProtocolException) {
        throw UnresolvedAddressException()
    }
}
