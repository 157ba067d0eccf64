/*
 * Accepts any argument array and discards it, producing only Unit.
 */
package com.renvozo.socket.io.temp

class UnitMapper : Mapper<Unit> {
    override fun mapper(array: Array<Any>) {
    }
}
