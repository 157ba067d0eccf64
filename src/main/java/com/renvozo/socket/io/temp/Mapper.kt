/*
 * Converts the raw argument array of a socket event into one typed value.
 */
package com.renvozo.socket.io.temp

interface Mapper<T> {

    fun mapper(array: Array<Any>): T
}
