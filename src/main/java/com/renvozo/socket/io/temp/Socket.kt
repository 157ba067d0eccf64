package com.renvozo.socket.io.temp

import com.renvozo.rms.logger.Logger

/**
 * A simple easy to extend socket library for android.
 * It is a wrapper for [io.socket.client.Socket](https://github.com/socketio/socket.io-client-java).
 * It is simplified for a lighter use and ease of extension.
 *
 * **Example usage:**
 *
 * Create socket connection:
 * ```
 * val socket = Socket.create(endpoint)
 * ```
 * Where:
 * - `endpoint` - uri of the socket endpoint
 * - `options` - socket configuration [SocketOptions], default options are set if none provided
 *
 * Setup socket callbacks:
 * - Raw callback:
 * ```
 * socket.on(SocketEvent.MESSAGE) { args ->
 *     // args can be any non null object
 * }
 * ```
 * - Typed callback. Types are mapped in [socketIOEventMapper]:
 * ```
 * socket.on(SocketEvent.MESSAGE) { socket, message ->
 *     // message is typed as specified in socketIOEventMapper, can be any non null object
 * }
 * ```
 *
 * Removing callbacks:
 * ```
 * socket.off(SocketEvent.MESSAGE)
 * ```
 *
 * Emitting a message:
 * ```
 * socket.emit("new message","Hello world!")
 * ```
 *
 * Open and close connections:
 * ```
 * socket.connect()
 * if(socket.isConnected()) {
 *     //TODO something here
 * }
 * socket.disconnect()
 * ```
 */
interface Socket {

    fun emit(event: String, json: JSON)

    fun emit(event: String, string: String)

    /**
     * T must match what socketIOEventMapper returns for the event. A mismatch throws
     * ClassCastException when the callback runs, not when it is registered.
     */
    fun <T> on(event: SocketEvent, callback: (Socket, T) -> Unit)

    fun on(event: SocketEvent, callback: (Array<Any>) -> Unit)

    fun off(event: SocketEvent)

    /**
     * Uses the raw event name and skips the SocketEvent mapping, so ERROR's three names are not
     * expanded here.
     */
    fun off(event: String)

    fun connect()

    fun disconnect()

    fun isConnected(): Boolean

    companion object {

        fun create(endpoint: String, options: SocketOptions = SocketOptions()): Socket {
            return socketFactory.create(endpoint, options)
        }
    }
}

/**
 * Must be assigned before Socket.create is called, otherwise access throws
 * UninitializedPropertyAccessException.
 */
lateinit var socketFactory: SocketFactory

fun Socket.addLoggingInterceptor(logger: Logger): Socket {
    // Use the returned wrapper from then on, since calls made on the original socket are not
    // logged.
    return SocketLoggingInterceptor(this, logger)
}

/**
 * Sets the factory that Socket.create uses from then on.
 */
@JvmName("installSocketFactory")
fun setSocketFactory(factory: SocketFactory) {
    socketFactory = factory
}
