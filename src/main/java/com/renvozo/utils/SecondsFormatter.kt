package com.renvozo.utils

/**
 * Formats a number of seconds as days, hours, minutes and seconds, leaving out zero parts:
 * 90061 gives "1 day 1 hour 1 minute 1 second". Zero or negative gives "0 seconds".
 */
class SecondsFormatter {

    fun format(seconds: Long): String {
        val parts = listOf(
            formatDateComponentString(seconds / 86400, "day"),
            formatDateComponentString(seconds % 86400 / 3600, "hour"),
            formatDateComponentString(seconds % 3600 / 60, "minute"),
            formatDateComponentString(seconds % 60, "second"),
        ).filter { it.isNotEmpty() }
        return if (parts.isEmpty()) "0 seconds" else parts.joinToString(" ")
    }

    companion object {
        val shared by lazy { SecondsFormatter() }
    }
}
