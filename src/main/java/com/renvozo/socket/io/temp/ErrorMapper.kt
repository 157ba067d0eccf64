/*
 * Casts the first event argument to Throwable; an empty array makes first throw.
 */
package com.renvozo.socket.io.temp

class ErrorMapper : Mapper<Throwable> {

    override fun mapper(array: Array<Any>): Throwable {
        return array.first() as Throwable
    }
}
