/*
 * Scales byte counts by 1000 (DECIMAL) or 1024 (BINARY) per unit step, taking the exponent from a
 * given unit's ordinal or from the number of whole divisions. For example, 2048 bytes in BINARY
 * divides once, giving KILOBYTES and 2.0.
 */
package com.renvozo.utils

import kotlin.math.pow

class ByteFormatter(configuration: ByteFormatter.() -> Unit = {}) {

    enum class CountStyle(val divisor: Double) {
        DECIMAL(1e3), BINARY(2.0.pow(10.0))
    }

    private val defaultStyle: CountStyle

    // defaultStyle is assigned after the configuration lambda runs, so it is DECIMAL whatever the
    // lambda does.
    init {
        this.configuration()
        defaultStyle = CountStyle.DECIMAL
    }

    fun units(bytes: Bytes, style: CountStyle = defaultStyle): ByteDataUnit {
        val divisionCount = bytes.value.divisionCount(style.divisor)
        return ByteDataUnit.entries[divisionCount]
    }

    // An explicit unit overrides the computed count, so MEGABYTES applied to 500000 DECIMAL bytes
    // gives 0.5.
    fun formatted(bytes: Bytes, style: CountStyle = defaultStyle, unit: ByteDataUnit? = null): Double {
        val divisionCount = unit?.ordinal ?: bytes.value.divisionCount(style.divisor)
        return bytes.value / style.divisor.pow(divisionCount)
    }

    companion object {
        val shared by lazy { ByteFormatter() }
    }
}
