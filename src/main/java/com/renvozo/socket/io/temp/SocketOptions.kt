package com.renvozo.socket.io.temp

/**
 * Represents configuration for [Socket]
 *
 * @property queryParams uri query parameters in map format
 * @property transport used protocol
 * @property forceNew whether to force a new Manager for this connection
 * @property multiplex whether to multiplex the Manager for this connection
 * @property reconnection whether to enable reconnects
 * @property reconnectionAttempts maximum number of reconnection attempts
 */
data class SocketOptions(
    val queryParams: Map<String, String> = emptyMap(),
    val transport: Transport = Transport.DEFAULT,
    val forceNew: Boolean = false,
    val multiplex: Boolean = true,
    val reconnection: Boolean = true,
    val reconnectionAttempts: Int = Int.MAX_VALUE
) {

    /**
     * DEFAULT maps to null transports and lets the client choose. WEBSOCKET and POLLING restrict
     * the client to that single transport.
     */
    enum class Transport {
        WEBSOCKET,
        POLLING,
        DEFAULT
    }
}
