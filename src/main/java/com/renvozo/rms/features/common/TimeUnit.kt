/*
 * Wraps an Int amount in a unit and converts between units with integer arithmetic. It uses
 * 60-second minutes, 24-hour days, and a month of 730 hours or 30.417 days.
 */
package com.renvozo.rms.features.common

sealed interface TimeUnit {
    val value: Int
    data class Seconds(override val value: Int) : TimeUnit {
        /**
         * Integer division drops the remainder, so Seconds(150).toMinutes() gives Minutes(2).
         */
        fun toMinutes() = Minutes(value / 60)
        fun toHours() = Hours(value / 3600)
        fun toDays() = Days(value / 86_400)
        fun toMonths() = Months(value / 2_592_000)
    }
    data class Minutes(override val value: Int) : TimeUnit {
        fun toSeconds() = Seconds(value * 60)
        fun toHours() = Hours(value / 60)
        fun toDays() = Days(value / 1440)
        fun toMonths() = Months(value / 43_800)
    }
    data class Hours(override val value: Int) : TimeUnit {
        fun toSeconds() = Seconds(value * 3600)
        fun toMinutes() = Minutes(value * 60)
        fun toDays() = Days(value / 24)
        fun toMonths() = Months(value / 730)
    }
    data class Days(override val value: Int) : TimeUnit {
        fun toSeconds() = Seconds(value * 86_400)
        fun toMinutes() = Minutes(value * 1440)
        fun toHours() = Hours(value * 24)
        fun toMonths() = Months((value / 30.417).toInt()) // 30.417 is average days in a month
    }
    data class Months(override val value: Int) : TimeUnit {
        /**
         * Stays within Int range only up to Months(828), since 829 times 2_592_000 exceeds
         * Int.MAX_VALUE.
         */
        fun toSeconds() = Seconds(value * 2_592_000)
        fun toMinutes() = Minutes(value * 43_800)
        fun toHours() = Hours(value * 730)
        /**
         * toInt truncates, so Months(2) gives 60.834 and then Days(60).
         */
        fun toDays() = Days((value * 30.417).toInt())
    }
}
