/*
 * Maps each library event to its socket.io event names and converts raw argument arrays into the
 * value that typed callbacks receive.
 */
package com.renvozo.socket.io.temp

enum class SocketEvent {
    CONNECT,
    DISCONNECT,
    ERROR,
    MESSAGE,
    RECONNECT,
    RECONNECT_ATTEMPT,
    STATUS,
    LAST_MESSAGE
}

fun SocketEvent.socketIOEvents(): List<String> {
    return when (this) {
        SocketEvent.CONNECT -> listOf("connect")
        SocketEvent.DISCONNECT -> listOf("disconnect")
        // ERROR fans out to three names, so on attaches three listeners and off removes all three.
        SocketEvent.ERROR -> listOf("error", "connect_error", "reconnect_error")
        SocketEvent.MESSAGE -> listOf("message")
        SocketEvent.RECONNECT -> listOf("reconnect")
        SocketEvent.RECONNECT_ATTEMPT -> listOf("reconnect_attempt")
        SocketEvent.STATUS -> listOf("status")
        SocketEvent.LAST_MESSAGE -> listOf("last_message")
    }
}

/**
 * The cast to T is unchecked, so a wrong T fails only where the caller uses the value, not here.
 */
fun <T> SocketEvent.socketIOEventMapper(array: Array<Any>): T {
    return when (this) {
        SocketEvent.CONNECT -> UnitMapper().mapper(array)
        SocketEvent.DISCONNECT -> UnitMapper().mapper(array)
        SocketEvent.ERROR -> ErrorMapper().mapper(array)
        SocketEvent.MESSAGE -> AnyMapper().mapper(array)
        SocketEvent.RECONNECT -> UnitMapper().mapper(array)
        SocketEvent.RECONNECT_ATTEMPT -> FirstIntMapper().mapper(array)
        // STATUS and LAST_MESSAGE have no mapper and deliver all of their arguments as a List.
        SocketEvent.STATUS -> array.toList()
        SocketEvent.LAST_MESSAGE -> array.toList()
    } as T
}
