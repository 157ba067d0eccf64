/*
 * Converts between epoch seconds and pattern-formatted text, either keeping UTC wall-clock digits
 * or shifting into the device's default zone. Every method builds a formatter from the pattern on
 * each call. Methods that parse text into a LocalDateTime need input that supplies full date and
 * time fields, or the parse throws.
 */
package com.renvozo.utils

import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.util.Locale

class DateTimeFormatter {
    /**
     * Prints the timestamp (epoch seconds) as UTC wall-clock time. withZone does not shift a
     * LocalDateTime, so the digits stay UTC.
     */
    fun stringUTC0(timestamp: Long, pattern: String): String =
        java.time.format.DateTimeFormatter.ofPattern(pattern)
            .withLocale(Locale.getDefault())
            .withZone(ZoneId.systemDefault())
            .format(
                LocalDateTime.ofEpochSecond(
                    timestamp.toLong(),
                    0,
                    ZoneOffset.UTC,
                )
            )

    /**
     * Reads the text as UTC wall-clock time; atZone keeps the same instant, so the result is UTC
     * epoch seconds, and one minute past the epoch gives 60.
     */
    fun localTimestamp(date: String, pattern: String): Long {
        val formatter = java.time.format.DateTimeFormatter.ofPattern(pattern)
            .withLocale(Locale.getDefault())
            .withZone(ZoneId.systemDefault())
        return LocalDateTime.parse(date, formatter)
            .toInstant(ZoneOffset.UTC)
            .atZone(ZoneId.systemDefault())
            .toEpochSecond()
    }

    /**
     * Renders the instant in the device's default zone, using ofPattern's default locale; on a
     * UTC+2 device, timestamp 0 shows 02:00.
     */
    fun stringLocalTimezone(timestamp: Long, pattern: String): String =
        java.time.format.DateTimeFormatter.ofPattern(pattern)
            .withZone(ZoneId.systemDefault())
            .format(
                LocalDateTime.ofInstant(
                    Instant.ofEpochSecond(timestamp.toLong()),
                    ZoneId.systemDefault(),
                )
            )

    /**
     * Treats the parsed text as UTC and rewrites it in the device zone with the same pattern, so
     * 12:00 becomes 14:00 on a UTC+2 device.
     */
    fun localTimezone(date: String, pattern: String): String {
        val formatter = java.time.format.DateTimeFormatter.ofPattern(pattern)
            .withLocale(Locale.getDefault())
            .withZone(ZoneId.systemDefault())
        return formatter.format(
            LocalDateTime.ofInstant(
                Instant.ofEpochSecond(
                    LocalDateTime.parse(date, formatter)
                        .toInstant(ZoneOffset.UTC)
                        .epochSecond
                ),
                ZoneId.systemDefault(),
            )
        )
    }

    /**
     * toLong truncates any fraction, so 59.9 seconds formats as 59; otherwise this works like
     * stringLocalTimezone with an explicit locale.
     */
    fun localTimezone(timestamp: Double, pattern: String): String {
        return java.time.format.DateTimeFormatter.ofPattern(pattern)
            .withLocale(Locale.getDefault())
            .withZone(ZoneId.systemDefault())
            .format(
                LocalDateTime.ofInstant(
                    Instant.ofEpochSecond(timestamp.toLong()),
                    ZoneId.systemDefault(),
                )
            )
    }

    /**
     * No zone shift happens: the parsed wall-clock digits are copied unchanged into
     * ISO_LOCAL_DATE_TIME layout.
     */
    fun stringToLocalISO(date: String, pattern: String): String {
        val formatter = java.time.format.DateTimeFormatter.ofPattern(pattern)
            .withLocale(Locale.getDefault())
            .withZone(ZoneId.systemDefault())
        return LocalDateTime.parse(date, formatter)
            .format(java.time.format.DateTimeFormatter.ISO_LOCAL_DATE_TIME)
    }

    /**
     * Parsing into a LocalDateTime drops the offset without converting, so 10:00+05:00 prints as
     * 10:00.
     */
    fun localISOOffsetToString(date: String, pattern: String): String {
        val inputFormatter: java.time.format.DateTimeFormatter = java.time.format.DateTimeFormatter.ISO_OFFSET_DATE_TIME
        val outputFormatter = java.time.format.DateTimeFormatter.ofPattern(pattern)
            .withLocale(Locale.getDefault())
            .withZone(ZoneId.systemDefault())
        return LocalDateTime.parse(date, inputFormatter)
            .format(outputFormatter)
    }

    companion object {
        val shared by lazy { DateTimeFormatter() }
    }
}
