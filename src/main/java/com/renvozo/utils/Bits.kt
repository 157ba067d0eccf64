/*
 * Wraps a bit count, converts to bytes by dividing by eight, and renders through the shared
 * formatters, so 2500000 bits reads as 2.5 in MEGABIT.
 */
package com.renvozo.utils

data class Bits(val value: Double) {

    private val decimalFormatter = DecimalFormatter.shared

    private val bitFormatter = BitFormatter.shared

    fun toBytes(): Bytes = Bytes(value / 8)

    fun formatted(): String {
        val unit = bitFormatter.units(this)
        val formatted = bitFormatter.formatted(this, unit)
        return "${decimalFormatter.format(formatted, 2)} ${unit.unit}"
    }
}
