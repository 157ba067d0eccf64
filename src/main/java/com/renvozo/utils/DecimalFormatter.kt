/*
 * Formats a double with no digit grouping and at most precision fraction digits, using
 * DecimalFormat's default rounding, so 2.50 prints as 2.5.
 */
package com.renvozo.utils

import java.text.DecimalFormat

class DecimalFormatter {

    fun format(d: Double, precision: Int = 2): String {
        val formatter = DecimalFormat().apply {
            isGroupingUsed = false
            maximumFractionDigits = precision
            isDecimalSeparatorAlwaysShown = false
        }
        return formatter.format(d)
    }

    companion object {
        val shared by lazy { DecimalFormatter() }
    }
}
