/*
 * Casts the first event argument to Int; an empty array or a non-Int argument throws.
 */
package com.renvozo.socket.io.temp

class FirstIntMapper : Mapper<Int> {

    override fun mapper(array: Array<Any>): Int {
        return array.first() as Int
    }
}
