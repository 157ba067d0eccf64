/*
 * Holds a byte count and the count style used to choose and scale its display unit, and converts
 * to bits by multiplying by eight.
 */
package com.renvozo.utils

data class Bytes(val value: Double, val countStyle: ByteFormatter.CountStyle = ByteFormatter.CountStyle.DECIMAL) {

    private val decimalFormatter = DecimalFormatter.shared

    private val byteFormatter = ByteFormatter.shared

    companion object {
        fun empty(countStyle: ByteFormatter.CountStyle = ByteFormatter.CountStyle.DECIMAL) = Bytes(0.0, countStyle)
    }

    fun toBits(): Bits = Bits(value * 8)

    /**
     * Without a unit, one is chosen from the value and countStyle; precision caps the number of
     * fraction digits.
     */
    fun formatted(unit: ByteDataUnit? = null, precision: Int = 2): String {
        val _unit = unit ?: byteFormatter.units(this, countStyle)
        val formatted = byteFormatter.formatted(this, countStyle, _unit)
        return "${decimalFormatter.format(formatted, precision)} ${_unit.unit}"
    }

    /**
     * The sum keeps the right operand's count style, so DECIMAL plus BINARY yields BINARY.
     */
    operator fun plus(bytes: Bytes): Bytes = Bytes(value + bytes.value, bytes.countStyle)
}
