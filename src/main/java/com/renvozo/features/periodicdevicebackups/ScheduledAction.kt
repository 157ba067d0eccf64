/*
 * Works out when a device's next periodic backup is due, from a period and optional last-action
 * and creation date strings. The result is computed once, at construction. A base instant is
 * picked and advanced by one period in UTC. It is then cut to midnight of that UTC day and
 * rendered as a date-time string in the system time zone.
 */
package com.renvozo.features.periodicdevicebackups

import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.plus
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime

data class ScheduledAction(
    val period: PeriodicBackupPeriod,
    private val lastActionDate: String?,
    private val createdAt: String?
) {
    /**
     * This value is fixed when the object is built, using the clock and system time zone of that
     * moment. It is not a constructor property, so data-class equality ignores it.
     */
    private val nextActionDate = getNextDate(
        lastActionDate = lastActionDate,
        createdAt = createdAt,
        period = period
    )

    fun getNextActionDate(): String? = nextActionDate

    private fun getNextDate(
        lastActionDate: String?,
        createdAt: String?,
        period: PeriodicBackupPeriod
    ): String? {
        val tz = TimeZone.currentSystemDefault()
        println("created at: $createdAt")
        println("last action: $lastActionDate")
        println("period: $period  \n")

        // NONE gives null, and the other periods differ only in the unit added. Example: WEEKLY
        // with a last action on day 10 gives UTC midnight of day 17, which shows as day 17 at
        // 02:00 in a UTC+2 zone.
        return when (period) {
            PeriodicBackupPeriod.NONE -> null
            PeriodicBackupPeriod.DAILY -> {
                val next = getBaseInstant(lastActionDate, createdAt)
                    .plus(1, DateTimeUnit.DAY, TimeZone.UTC)
                formatLocalDateTime(tz, getUtcMidnightInLocal(tz, next))
            }

            PeriodicBackupPeriod.WEEKLY -> {
                val next = getBaseInstant(lastActionDate, createdAt)
                    .plus(1, DateTimeUnit.WEEK, TimeZone.UTC)
                formatLocalDateTime(tz, getUtcMidnightInLocal(tz, next))
            }

            PeriodicBackupPeriod.MONTHLY -> {
                val next = getBaseInstant(lastActionDate, createdAt)
                    .plus(1, DateTimeUnit.MONTH, TimeZone.UTC)

                formatLocalDateTime(tz, getUtcMidnightInLocal(tz, next))
            }
        }
    }

    // Expects "yyyy-MM-dd <time>"; only the date part is used, as UTC midnight
    private fun parseUtcDateTime(dateString: String): Instant {
        // This throws if the string has no space, or if the date part is not three numeric fields
        // separated by dashes.
        val (datePart, timePart) = dateString.split(" ")
        val (year, month, day) = datePart
            .split("-")
            .map { it.toInt() }

        return LocalDateTime(year, month, day, 0, 0, 0).toInstant(TimeZone.UTC)
    }

    private fun formatLocalDateTime(tz: TimeZone, instant: Instant): String {
        val ldt = instant.toLocalDateTime(tz)
        return "${ldt.date} ${ldt.time}"
    }

    /**
     * This returns midnight UTC of the instant's UTC calendar date, whatever tz is. The shift to
     * local time happens only later, in formatLocalDateTime.
     */
    private fun getUtcMidnightInLocal(tz: TimeZone, instant: Instant): Instant {
        val utcLdt = instant.toLocalDateTime(TimeZone.UTC)

        val localInstant = utcLdt.toInstant(tz)

        return utcLdt.date.atStartOfDayIn(TimeZone.UTC)
    }


    private fun getBaseInstant(lastActionDate: String?, createdAt: String?): Instant {
        println("time ${Clock.System.now()}")

        // The last action date comes first, then the creation date. The current time is used only
        // when both are null, and its time of day is dropped later.
        return lastActionDate?.let { parseUtcDateTime(it) } ?:
            createdAt?.let { parseUtcDateTime(it) } ?:
                Clock.System.now()
    }

    companion object {
        /**
         * This is used for a device with no schedule, so getNextActionDate returns null.
         */
        fun none() = ScheduledAction(PeriodicBackupPeriod.NONE, null, null)
    }
}
