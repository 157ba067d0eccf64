/*
 * Bit unit symbols; each ordinal is the number of 1000-fold divisions BitFormatter applies.
 */
package com.renvozo.utils

enum class BitDataUnit(val unit: String) {
    BIT("b"), KILOBIT("Kb"), MEGABIT("Mb"), GIGABIT("Gb"), TERABIT("Tb")
}
