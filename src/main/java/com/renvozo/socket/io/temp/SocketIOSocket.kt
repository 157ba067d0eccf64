/*
 * Implements Socket over a socket.io client that is built once, at construction, from
 * SocketOptions. Every call delegates to that client. SocketEvent values are expanded to their
 * socket.io names. Typed listeners run the event's mapper on each incoming argument array before
 * calling back with this socket.
 */
package com.renvozo.socket.io.temp

import io.socket.client.IO
import org.json.JSONObject
import java.net.URLEncoder

internal class SocketIOSocket(endpoint: String, options: SocketOptions) : Socket {

    /**
     * Options are applied only when the client is created, so changing them needs a new instance.
     */
    private val client = IO.socket(endpoint, IO.Options().apply {
        transports = transports(options)
        query = query(options)
        forceNew = options.forceNew
        multiplex = options.multiplex
        reconnection = options.reconnection
        reconnectionAttempts = options.reconnectionAttempts
    })

    override fun emit(event: String, json: JSON) {
        client.emit(event, JSONObject(json.value))
    }

    override fun emit(event: String, string: String) {
        client.emit(event, string)
    }

    /**
     * Registers one listener per socket.io name, and repeated calls add further listeners rather
     * than replacing earlier ones.
     */
    override fun <T> on(event: SocketEvent, callback: (Socket, T) -> Unit) {
        event.socketIOEvents().forEach { eventString ->
            client.on(eventString) { array ->
                callback(this, event.socketIOEventMapper(array))
            }
        }
    }

    override fun on(event: SocketEvent, callback: (Array<Any>) -> Unit) {
        event.socketIOEvents().forEach { eventString ->
            client.on(eventString) { array ->
                callback(array)
            }
        }
    }

    /**
     * Removes all listeners on each mapped name, including any that were not added through this
     * object.
     */
    override fun off(event: SocketEvent) {
        event.socketIOEvents().forEach { eventString ->
            client.off(eventString)
        }
    }

    override fun off(event: String) {
        client.off(event)
    }

    override fun connect() {
        client.connect()
    }

    override fun disconnect() {
        client.disconnect()
    }

    override fun isConnected(): Boolean {
        return client.connected()
    }

    private fun transports(options: SocketOptions): Array<String>? {
        return when (options.transport) {
            // Null leaves the transport list unset, so the client uses its own default transports.
            SocketOptions.Transport.DEFAULT -> null
            SocketOptions.Transport.WEBSOCKET -> arrayOf("websocket")
            SocketOptions.Transport.POLLING -> arrayOf("polling")
        }
    }

    /**
     * All map entries are joined with "&", and keys and values are URL-encoded. For example,
     * mapOf("a" to "1", "b" to "2") gives "a=1&b=2", and an empty map gives "".
     */
    private fun query(options: SocketOptions): String {
        // Parameters appear in the order in which the map iterates its entries.
        return options.queryParams
            .map { (key, value) ->
                URLEncoder.encode(key.toString(), "UTF-8") + "=" +
                    URLEncoder.encode(value.toString(), "UTF-8")
            }
            .joinToString("&")
    }
}
