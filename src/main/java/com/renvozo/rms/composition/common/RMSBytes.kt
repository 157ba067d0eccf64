/*
 * Wraps a raw byte count held as a Double and turns it into bits or into a display string. Unit
 * choice and scaling go to the shared ByteFormatter, always with the binary count style, and
 * DecimalFormatter does the rounding.
 */
package com.renvozo.rms.composition.common

import com.renvozo.utils.Bits
import com.renvozo.utils.ByteDataUnit
import com.renvozo.utils.ByteFormatter
import com.renvozo.utils.Bytes
import com.renvozo.utils.DecimalFormatter

data class RMSBytes(val value: Double) {
    private val decimalFormatter = DecimalFormatter.shared
    private val byteFormatter = ByteFormatter.shared
    val countStyle = ByteFormatter.CountStyle.BINARY

    /**
     * Eight bits per byte, so a value of 3.0 gives Bits(24.0).
     */
    fun toBits() = Bits(value = this.value * 8)

    fun formatted(unit: ByteDataUnit? = null, precision: Int = 2): String {
        // With no unit passed in, the formatter picks one from the value itself, and that same
        // unit is used for scaling and for the suffix.
        val unit = unit ?: byteFormatter.units(Bytes(value, countStyle), style = countStyle)
        val formatted = byteFormatter.formatted(Bytes(value, countStyle), countStyle, unit)

        return decimalFormatter.format(formatted, precision) + " " + unit.unit
    }

    /**
     * The sum is a Bytes, not an RMSBytes, and it keeps the count style of the operand.
     */
    operator fun plus(bytes: Bytes) = Bytes(bytes.value + this.value, bytes.countStyle)

    companion object {
        // Gives a zero-valued Bytes rather than an RMSBytes.
        fun empty(countStyle: ByteFormatter.CountStyle = ByteFormatter.CountStyle.BINARY) = Bytes(0.0, countStyle)
    }
}
