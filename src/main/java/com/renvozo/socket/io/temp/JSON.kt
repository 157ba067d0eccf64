package com.renvozo.socket.io.temp

/**
 * A JSON object message in its string form, e.g. JSON("{\"channel\":\"abc\"}").
 */
data class JSON(val value: String) {
    override fun toString(): String = value
}
