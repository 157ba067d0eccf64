/*
 * Picks a bit unit by counting how many times the value divides by 1000 while staying at least
 * one, then divides by 1000 to that power; for example 1500 bits gives KILOBIT and 1.5.
 */
package com.renvozo.utils

import kotlin.math.pow

class BitFormatter {

    private val divisor = 1e3

    fun units(bits: Bits): BitDataUnit {
        val divisionCount = bits.value.divisionCount(divisor)
        return BitDataUnit.values()[divisionCount]
    }

    fun formatted(bits: Bits, unit: BitDataUnit? = null): Double {
        val divisionCount = unit?.ordinal ?: bits.value.divisionCount(divisor)
        return bits.value / divisor.pow(divisionCount)
    }

    companion object {
        val shared by lazy { BitFormatter() }
    }
}
