/*
 * Wraps a constructor function so that Socket.create builds sockets through whatever factory is
 * installed.
 */
package com.renvozo.socket.io.temp

class SocketFactory(private val factory: (String, SocketOptions) -> Socket) {

    fun create(endpoint: String, options: SocketOptions = SocketOptions()): Socket {
        return factory(endpoint, options)
    }
}
