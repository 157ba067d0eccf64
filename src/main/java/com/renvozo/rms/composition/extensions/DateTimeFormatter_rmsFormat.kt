/*
 * Adds a date-time pattern with 24-hour hours and seconds precision to the DateTimeFormatter
 * companion.
 */
package com.renvozo.rms.composition.extensions

import com.renvozo.utils.DateTimeFormatter

val DateTimeFormatter.Companion.rmsFormat: String
    get() = "yyyy-MM-dd HH:mm:ss"
