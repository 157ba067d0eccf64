/*
 * Passes the raw event argument array through unchanged as the mapped value.
 */
package com.renvozo.socket.io.temp

class AnyMapper : Mapper<Any> {

    override fun mapper(array: Array<Any>): Array<Any> {
        return array
    }
}
