package com.renvozo.http.ktor

import io.ktor.client.statement.HttpResponse

/**
 * Handles platform-specific exceptions.
 *
 * Runs [block] and translates the platform's connection failures into
 * java.nio.channels.UnresolvedAddressException.
 */
expect suspend fun handlePlatformSpecificExceptions(block: suspend () -> HttpResponse): HttpResponse
