/*
 * Lets the user pick a date and then a time in two chained MaterialDialogs. The date dialog's
 * "Next" button opens the time dialog, and its "Select" button passes the combined LocalDateTime
 * to onSelected. Both dialogs read and write the shared dateState and timeState. Cancelling or
 * closing restores values from initialDateMillis: the date dialog resets only the date, and the
 * time dialog resets both. Optional minMillis and maxMillis bounds are turned into
 * system-default-zone date-times. They limit which calendar days are enabled and, through
 * timeRange, which times are enabled.
 */
package com.renvozo.rms.composition.compose.date_picker

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import com.renvozo.rms.compose.theme.textFieldDarkModeColor
import com.renvozo.rms.composition.presentation.RenvozoThemeWrapper
import com.vanpra.composematerialdialogs.MaterialDialog
import com.vanpra.composematerialdialogs.MaterialDialogState
import com.vanpra.composematerialdialogs.datetime.date.DatePickerDefaults
import com.vanpra.composematerialdialogs.datetime.date.datepicker
import com.vanpra.composematerialdialogs.datetime.time.TimePickerDefaults
import com.vanpra.composematerialdialogs.datetime.time.timepicker
import com.vanpra.composematerialdialogs.rememberMaterialDialogState
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId

@Composable
fun TLTDateTimePickerDialog(
    state: MaterialDialogState,
    initialDateMillis: () -> Long,
    onSelected: (LocalDateTime) -> Unit,
    minMillis: () -> Long? = { null },
    maxMillis: () -> Long? = { null },
) {
    // This state belongs to the composable and is opened only by the date dialog's "Next" button,
    // so the time step always comes after a date step.
    val timeDialogState = rememberMaterialDialogState()
    // remember computes this once, so later changes in what initialDateMillis returns only take
    // effect when a cancel or close handler resets the state.
    val dateState = remember { mutableStateOf(initialLocalDateTime(initialDateMillis).toLocalDate()) }
    val timeState = remember { mutableStateOf(initialLocalDateTime(initialDateMillis).toLocalTime()) }

    MaterialDialog(
        dialogState = state,
        backgroundColor = MaterialTheme.colorScheme.surfaceVariant,
        buttons = {
            negativeButton(
                text = "Cancel",
                textStyle = MaterialTheme.typography.labelMedium.copy(
                    color = LocalContentColor.current
                ),
            ) {
                // Only the date is reset here; timeState keeps any time chosen earlier.
                dateState.value = initialLocalDateTime(initialDateMillis).toLocalDate()
            }

            val color = MaterialTheme.colorScheme.primary
            positiveButton(
                text = "Next",
                textStyle = MaterialTheme.typography.labelMedium.copy(
                    color = color
                ),
                onClick = { timeDialogState.show() },
            )
        },
        onCloseRequest = {
            dateState.value = initialLocalDateTime(initialDateMillis).toLocalDate()
            it.hide()
        }
    ) {
        val colors = DatePickerDefaults.colors(
            headerBackgroundColor = MaterialTheme.colorScheme.surfaceVariant,
            headerTextColor = LocalContentColor.current,
            calendarHeaderTextColor = LocalContentColor.current,
            dateActiveBackgroundColor = MaterialTheme.colorScheme.primary,
            dateActiveTextColor = Color.White,
            dateInactiveTextColor = LocalContentColor.current,
        )
        // For the min bound, a day that is on the bound's date is enabled only if the bound's time
        // of day is before 23:59. Any other day is enabled when that day at the currently chosen
        // time is at or after min. For example, with min at 10:00 on 5 March and a chosen time of
        // 12:00, 4 March gives 12:00 on 4 March, which is before min, so that day is disabled.
        // toEpochSecond()*1000 drops sub-second millis before comparing.
        val validator: (LocalDate) -> Boolean = { date ->
            val minValidator = minMillis()?.let { min ->
                val activeDate = date.atStartOfDay().toLocalDate()
                val minDateTime = LocalDateTime.ofInstant(
                    Instant.ofEpochMilli(min),
                    ZoneId.systemDefault()
                )
                if (activeDate == minDateTime.toLocalDate()) {
                    minDateTime.checkTime()
                } else {
                    date.atTime(timeState.value)
                        .atZone(ZoneId.systemDefault())
                        .toEpochSecond() * 1000 >= min
                }
            } ?: true

            val maxValidator = maxMillis()?.let { max ->
                val activeDate = date.atStartOfDay().toLocalDate()
                val maxDateTime = LocalDateTime.ofInstant(
                    Instant.ofEpochMilli(max),
                    ZoneId.systemDefault()
                )
                // The max bound's own date is always enabled; the time limit for that day is left
                // to timeRange.
                if (activeDate == maxDateTime.toLocalDate()) {
                    true
                } else {
                    // If the current time is 08:00 and max is 07:00 on 9 March, then 9 March
                    // itself is still enabled by the branch above, while 8 March at 08:00 is at or
                    // before max and passes.
                    date.atTime(timeState.value)
                        .atZone(ZoneId.systemDefault())
                        .toEpochSecond() * 1000 <= max
                }
            } ?: true

            minValidator && maxValidator
        }
        // Both branches pass identical arguments to datepicker.
        if (isSystemInDarkTheme()) {
            datepicker(
                initialDate = dateState.value,
                colors = colors,
                waitForPositiveButton = false,
                allowedDateValidator = validator
            ) {
                // Because waitForPositiveButton is false, every tap on a day writes straight into
                // dateState, which the validator and the time dialog then read.
                dateState.value = it
            }
        } else {
            datepicker(
                initialDate = dateState.value,
                colors = colors,
                waitForPositiveButton = false,
                allowedDateValidator = validator
            ) {
                dateState.value = it
            }
        }
    }

    // "Select" combines the current dateState and timeState. Cancel and close restore both from
    // initialDateMillis.
    MaterialDialog(
        dialogState = timeDialogState,
        backgroundColor = MaterialTheme.colorScheme.surfaceVariant,
        buttons = {
            negativeButton(
                text = "Cancel",
                textStyle = MaterialTheme.typography.labelMedium.copy(
                    color = LocalContentColor.current
                ),
                onClick = {
                    dateState.value = initialLocalDateTime(initialDateMillis).toLocalDate()
                    timeState.value = initialLocalDateTime(initialDateMillis).toLocalTime()
                }
            )

            positiveButton(
                text = "Select",
                textStyle = MaterialTheme.typography.labelMedium.copy(
                    color = MaterialTheme.colorScheme.primary
                ),
                onClick = { onSelected(dateState.value.atTime(timeState.value)) }
            )
        },
        onCloseRequest = {
            dateState.value = initialLocalDateTime(initialDateMillis).toLocalDate()
            timeState.value = initialLocalDateTime(initialDateMillis).toLocalTime()
            it.hide()
        }
    ) {
        // Only the inactive background differs between dark and light theme.
        val colors = TimePickerDefaults.colors(
            activeBackgroundColor = MaterialTheme.colorScheme.primary,
            inactiveBackgroundColor = if (isSystemInDarkTheme())
                textFieldDarkModeColor
            else
                MaterialTheme.colorScheme.onBackground.copy(alpha = 0.05f),
            activeTextColor = Color.White,
            inactiveTextColor = LocalContentColor.current,
            selectorColor = MaterialTheme.colorScheme.primary,
            selectorTextColor = Color.White,
            headerTextColor = LocalContentColor.current,
        )
        if (isSystemInDarkTheme()) {
            // timeRange is recomputed on each composition from the current dateState, so the
            // limits follow the day picked in the first dialog.
            timepicker(
                initialTime = timeState.value,
                colors = colors,
                waitForPositiveButton = false,
                timeRange = timeRange(minMillis, maxMillis, dateState),
                is24HourClock = true,
                onTimeChange = {
                    timeState.value = it
                }
            )
        } else {
            timepicker(
                initialTime = timeState.value,
                colors = colors,
                waitForPositiveButton = false,
                timeRange = timeRange(minMillis, maxMillis, dateState),
                is24HourClock = true,
                onTimeChange = {
                    timeState.value = it
                }
            )
        }
    }
}

/**
 * initialDateMillis is invoked on each call, so every reset uses the value it returns at that
 * moment, converted in the system default zone.
 */
private fun initialLocalDateTime(current: () -> Long) = LocalDateTime.ofInstant(
    Instant.ofEpochMilli(current()),
    ZoneId.systemDefault()
)

// Narrows the selectable time to the min/max bounds when they fall on the selected date
private fun timeRange(
    minTime: () -> Long?,
    maxTime: () -> Long?,
    date: MutableState<LocalDate>,
): ClosedRange<LocalTime> {
    // These defaults leave the whole day selectable when no bound falls on the selected date.
    var rangeMin = LocalTime.MIN
    var rangeMax = LocalTime.MAX

    val min = minTime()?.let {
        LocalDateTime.ofInstant(Instant.ofEpochMilli(it), ZoneId.systemDefault())
    }
    val max = maxTime()?.let {
        LocalDateTime.ofInstant(Instant.ofEpochMilli(it), ZoneId.systemDefault())
    }

    // Only a bound on the selected day narrows the range. With min at 14:30 on 5 March, choosing 5
    // March gives 14:30 to MAX, while choosing 6 March keeps the full day.
    if (min != null && date.value == min.toLocalDate()) {
        rangeMin = min.toLocalTime()
    }

    if (max != null && date.value == max.toLocalDate()) {
        rangeMax = max.toLocalTime()
    }

    // If both bounds fall on the selected day and max's time is earlier than min's, rangeMin
    // exceeds rangeMax and the resulting range is empty.
    return rangeMin.rangeTo(rangeMax)
}

private fun LocalDateTime.checkTime(): Boolean {
    // The comparison is strict, so a time of exactly 23:59:00 or later returns false.
    return toLocalTime().isBefore(LocalTime.of(23, 59))
}

@Composable
private fun TLTDateTimePickerDialogPreview() {
    // The preview opens the date dialog immediately with a fixed starting instant and no min or
    // max bounds.
    RenvozoThemeWrapper {
        TLTDateTimePickerDialog(
            state = rememberMaterialDialogState(true),
            onSelected = {},
            initialDateMillis = { 1646742000949 }
        )
    }
}
