/*
 * Holds one chart reading: a value against its maximum for CPU, RAM or flash, plus a visual
 * string.
 */
package com.renvozo.features.devicedetails

data class ProgressChart(
    val type: Type,
    val value: Double,
    val maxValue: Double,
    val visual: String,
) {
    enum class Type {
        CPU,
        RAM,
        FLASH
    }
}
