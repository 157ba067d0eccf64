/*
 * Contract that maps a date string to a formatted string.
 */
package com.renvozo.rms.features.common.domain.usecase

interface GetLocalFormattedDate {
    operator fun invoke(date: String): String
}
