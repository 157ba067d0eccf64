/*
 * Counts how many divisions keep the value at least one; 2500 by 1000 gives 1.
 */
package com.renvozo.utils

import kotlin.math.floor

internal fun Double.divisionCount(by: Double): Int {
    var divisionCount = 0
    var _value = this
    do {
        _value /= by
        if (floor(_value) > 0) divisionCount += 1 else break
    } while (floor(_value) > 0)
    return divisionCount
}
