/*
 * Shows a modal date picker that keeps a pending date in Compose state and reports it only when
 * Select is pressed. Each tap in the calendar writes straight into that state. Cancel or dismissal
 * puts the state back to the date derived from initialDateMillis. Dates outside the optional min
 * and max bounds are refused by a validator that turns both epoch-millisecond limits into calendar
 * dates in the device time zone.
 */
package com.renvozo.rms.composition.compose.date_picker

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import com.renvozo.rms.composition.presentation.RenvozoThemeWrapper
import com.vanpra.composematerialdialogs.MaterialDialog
import com.vanpra.composematerialdialogs.MaterialDialogState
import com.vanpra.composematerialdialogs.datetime.date.DatePickerDefaults
import com.vanpra.composematerialdialogs.datetime.date.datepicker
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId

/**
 * The millisecond inputs are lambdas read at the moment of use, so the validator sees current
 * bounds each time it runs and every reset re-reads the initial date.
 */
@Composable
fun TLTDatePickerDialog(
    state: MaterialDialogState,
    initialDateMillis: () -> Long,
    onSelected: (LocalDate) -> Unit,
    minMillis: () -> Long?,
    maxMillis: () -> Long?
) {
    // Pending selection; reset to the initial date when the dialog is cancelled or closed
    val selectedDate = remember {
        // remember has no keys, so this runs once while the dialog stays in composition. A later
        // change to initialDateMillis only shows up after Cancel or a close request resets the
        // state.
        mutableStateOf(initialLocalDate(initialDateMillis))
    }

    // onCloseRequest handles dismissal outside the buttons and must hide the dialog itself through
    // it.hide().
    MaterialDialog(
        backgroundColor = MaterialTheme.colorScheme.surfaceVariant,
        onCloseRequest = {
            selectedDate.value = initialLocalDate(initialDateMillis)
            it.hide()
        },
        dialogState = state,
        buttons = {
            negativeButton(
                "Cancel",
                textStyle = MaterialTheme.typography.labelMedium
                    .copy(
                        color = LocalContentColor.current
                    ),
                onClick = {
                    selectedDate.value = initialLocalDate(initialDateMillis)
                }
            )
            positiveButton(
                "Select",
                textStyle = MaterialTheme.typography.labelMedium
                    .copy(
                        color = MaterialTheme.colorScheme.primary
                    ),
            ) {
                // Sends the last date tapped, or the initial date if the user tapped nothing.
                onSelected(selectedDate.value)
            }

        }
    ) {
        val dateTimeDarkColors = DatePickerDefaults.colors(
            dateActiveTextColor = Color.White,
            dateInactiveTextColor = LocalContentColor.current,
            headerBackgroundColor = MaterialTheme.colorScheme.surfaceVariant,
            headerTextColor = LocalContentColor.current,
            dateActiveBackgroundColor = MaterialTheme.colorScheme.primary,
            calendarHeaderTextColor = LocalContentColor.current
        )
        // Returns true only when the date falls on or after the min day and on or before the max
        // day. A null bound leaves that side open.
        val dateValidator: (LocalDate) -> Boolean = {
            val date = it.atStartOfDay().toLocalDate()
            val min = minMillis.invoke()
            val max = maxMillis.invoke()

            val validMin = if (min != null) {
                // The comparison is by whole day, so a min at any hour on 5 March still allows 5
                // March itself.
                date >= LocalDateTime.ofInstant(
                    Instant.ofEpochMilli(min),
                    ZoneId.systemDefault()
                ).toLocalDate()
            } else true

            val validMax = if (max != null) {
                // The max day itself is allowed, whatever the time of day in max.
                date <= LocalDateTime.ofInstant(
                    Instant.ofEpochMilli(max),
                    ZoneId.systemDefault()
                ).toLocalDate()
            } else true

            validMin && validMax
        }
        if (isSystemInDarkTheme()) {
            datepicker(
                initialDate = initialLocalDate(initialDateMillis),
                colors = dateTimeDarkColors,
                waitForPositiveButton = false,
                allowedDateValidator = dateValidator,
                onDateChange = {
                    selectedDate.value = it
                }
            )
        } else {
            datepicker(
                initialDate = initialLocalDate(initialDateMillis),
                colors = dateTimeDarkColors,
                waitForPositiveButton = false,
                allowedDateValidator = dateValidator,
                onDateChange = {
                    selectedDate.value = it
                }
            )
        }

    }
}

/**
 * Turns epoch millis into a calendar date in the device zone. For example, 0 ms gives 1 January
 * 1970 in zones at or ahead of UTC, but 31 December 1969 in zones behind it.
 */
private fun initialLocalDate(initialDateMillis: () -> Long) =
    LocalDateTime.ofInstant(
        Instant.ofEpochMilli(initialDateMillis.invoke()),
        ZoneId.systemDefault()
    ).toLocalDate()

@Composable
private fun TLTDatePickerDialogPreview() {
    RenvozoThemeWrapper {
    }


}
