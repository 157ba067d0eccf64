/*
 * Decorates another Socket by logging outgoing emits, incoming events, listener removal and
 * connection calls, then forwards each call unchanged. Incoming callbacks are wrapped so that the
 * data is logged before the user callback runs. Typed callbacks receive this decorator rather than
 * the inner socket.
 */
package com.renvozo.socket.io.temp

import com.renvozo.rms.logger.Logger

internal class SocketLoggingInterceptor(private val socket: Socket, private val logger: Logger) : Socket {

    override fun emit(event: String, json: JSON) {
        logger.log("")
        logger.log("--> Emitting \"$event\"")
        logger.log("--> $json")
        logger.log("--> EMITTED \"$event\"")
        // Logging happens before delegation, so an emit that fails in the inner socket has already
        // been logged as EMITTED.
        socket.emit(event, json)
    }

    override fun emit(event: String, string: String) {
        logger.log("")
        logger.log("--> Emitting \"$event\"")
        logger.log("--> $string")
        logger.log("--> EMITTED \"$event\"")
        socket.emit(event, string)
    }

    override fun <T> on(event: SocketEvent, callback: (Socket, T) -> Unit) {
        // The inner socket's argument is ignored, and passing this makes later calls from the
        // callback also go through the logger.
        socket.on(event) { socket: Socket, data: T ->
            logger.log("")
            logger.log("<-- Response of \"${event.name}\" event")
            logger.log("<-- $data")
            logger.log("<-- Response END")
            callback.invoke(this, data)
        }
    }

    override fun on(event: SocketEvent, callback: (Array<Any>) -> Unit) {
        socket.on(event) { data ->
            logger.log("")
            logger.log("<-- Response of \"${event.name}\" event")
            logger.log("<-- $data")
            logger.log("<-- Response END")
            callback.invoke(data)
        }
    }

    override fun off(event: SocketEvent) {
        logger.log("")
        logger.log("--> CANCEL \"${event.name}\" event")
        socket.off(event)
    }

    override fun off(event: String) {
        logger.log("")
        logger.log("--> CANCEL \"$event\" event")
        socket.off(event)
    }

    override fun connect() {
        logger.log("")
        // CONNECTED is logged when the connection is requested, before the inner socket has
        // actually connected.
        logger.log("CONNECTED")
        socket.connect()
    }

    override fun disconnect() {
        logger.log("")
        logger.log("DISCONNECTED")
        socket.disconnect()
    }

    override fun isConnected(): Boolean {
        return socket.isConnected()
    }
}
