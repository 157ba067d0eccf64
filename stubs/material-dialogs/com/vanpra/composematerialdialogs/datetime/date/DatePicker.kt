// Stand-in for compose-material-dialogs 0.9.0's date picker (see MaterialDialog.kt), drawn with
// material3's DatePicker.
package com.vanpra.composematerialdialogs.datetime.date

import androidx.compose.material3.DatePicker
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import com.vanpra.composematerialdialogs.MaterialDialogScope
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import androidx.compose.material3.DatePickerDefaults as M3DatePickerDefaults

@Immutable
class DatePickerColors internal constructor(
    val headerBackgroundColor: Color,
    val headerTextColor: Color,
    val calendarHeaderTextColor: Color,
    val dateActiveBackgroundColor: Color,
    val dateActiveTextColor: Color,
    val dateInactiveTextColor: Color,
)

object DatePickerDefaults {
    fun colors(
        headerBackgroundColor: Color = Color.Unspecified,
        headerTextColor: Color = Color.Unspecified,
        calendarHeaderTextColor: Color = Color.Unspecified,
        dateActiveBackgroundColor: Color = Color.Unspecified,
        dateActiveTextColor: Color = Color.Unspecified,
        dateInactiveTextColor: Color = Color.Unspecified,
    ) = DatePickerColors(
        headerBackgroundColor,
        headerTextColor,
        calendarHeaderTextColor,
        dateActiveBackgroundColor,
        dateActiveTextColor,
        dateInactiveTextColor,
    )
}

private fun LocalDate.toUtcMillis(): Long = atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli()

private fun Long.toUtcLocalDate(): LocalDate = Instant.ofEpochMilli(this).atZone(ZoneOffset.UTC).toLocalDate()

/**
 * A calendar starting at [initialDate]; only days that [allowedDateValidator] accepts can be
 * picked. The picked day goes to [onDateChange] at once, or when the positive button is pressed
 * if [waitForPositiveButton].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MaterialDialogScope.datepicker(
    initialDate: LocalDate = LocalDate.now(),
    colors: DatePickerColors = DatePickerDefaults.colors(),
    waitForPositiveButton: Boolean = true,
    allowedDateValidator: (LocalDate) -> Boolean = { true },
    onDateChange: (LocalDate) -> Unit = {},
) {
    val state = rememberDatePickerState(
        initialSelectedDateMillis = initialDate.toUtcMillis(),
        selectableDates = remember(allowedDateValidator) {
            object : SelectableDates {
                override fun isSelectableDate(utcTimeMillis: Long): Boolean =
                    allowedDateValidator(utcTimeMillis.toUtcLocalDate())
            }
        },
    )
    val selected = state.selectedDateMillis?.toUtcLocalDate()
    if (waitForPositiveButton) {
        setPositiveButtonCallback("datepicker") { selected?.let(onDateChange) }
    } else {
        LaunchedEffect(selected) {
            selected?.let(onDateChange)
        }
    }
    DatePicker(
        state = state,
        showModeToggle = false,
        colors = M3DatePickerDefaults.colors(
            containerColor = colors.headerBackgroundColor,
            titleContentColor = colors.headerTextColor,
            headlineContentColor = colors.headerTextColor,
            weekdayContentColor = colors.calendarHeaderTextColor,
            dayContentColor = colors.dateInactiveTextColor,
            selectedDayContainerColor = colors.dateActiveBackgroundColor,
            selectedDayContentColor = colors.dateActiveTextColor,
        ),
    )
}
