// Stand-in for compose-material-dialogs 0.9.0's time picker (see MaterialDialog.kt), drawn with
// material3's TimePicker.
package com.vanpra.composematerialdialogs.datetime.time

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TimePicker
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.graphics.Color
import com.vanpra.composematerialdialogs.MaterialDialogScope
import java.time.LocalTime
import androidx.compose.material3.TimePickerDefaults as M3TimePickerDefaults

@Immutable
class TimePickerColors internal constructor(
    val activeBackgroundColor: Color,
    val inactiveBackgroundColor: Color,
    val activeTextColor: Color,
    val inactiveTextColor: Color,
    val selectorColor: Color,
    val selectorTextColor: Color,
    val headerTextColor: Color,
)

object TimePickerDefaults {
    fun colors(
        activeBackgroundColor: Color = Color.Unspecified,
        inactiveBackgroundColor: Color = Color.Unspecified,
        activeTextColor: Color = Color.Unspecified,
        inactiveTextColor: Color = Color.Unspecified,
        selectorColor: Color = Color.Unspecified,
        selectorTextColor: Color = Color.Unspecified,
        headerTextColor: Color = Color.Unspecified,
    ) = TimePickerColors(
        activeBackgroundColor,
        inactiveBackgroundColor,
        activeTextColor,
        inactiveTextColor,
        selectorColor,
        selectorTextColor,
        headerTextColor,
    )
}

/**
 * A clock starting at [initialTime]; the picked time, kept within [timeRange], goes to
 * [onTimeChange] at once, or when the positive button is pressed if [waitForPositiveButton].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MaterialDialogScope.timepicker(
    initialTime: LocalTime = LocalTime.now(),
    colors: TimePickerColors = TimePickerDefaults.colors(),
    waitForPositiveButton: Boolean = true,
    timeRange: ClosedRange<LocalTime> = LocalTime.MIN..LocalTime.MAX,
    is24HourClock: Boolean = false,
    onTimeChange: (LocalTime) -> Unit = {},
) {
    val state = rememberTimePickerState(
        initialHour = initialTime.hour,
        initialMinute = initialTime.minute,
        is24Hour = is24HourClock,
    )
    val picked = LocalTime.of(state.hour, state.minute).coerceIn(timeRange)
    if (waitForPositiveButton) {
        setPositiveButtonCallback("timepicker") { onTimeChange(picked) }
    } else {
        LaunchedEffect(picked) {
            onTimeChange(picked)
        }
    }
    TimePicker(
        state = state,
        colors = M3TimePickerDefaults.colors(
            clockDialColor = colors.inactiveBackgroundColor,
            clockDialSelectedContentColor = colors.selectorTextColor,
            clockDialUnselectedContentColor = colors.inactiveTextColor,
            selectorColor = colors.selectorColor,
            timeSelectorSelectedContainerColor = colors.activeBackgroundColor,
            timeSelectorUnselectedContainerColor = colors.inactiveBackgroundColor,
            timeSelectorSelectedContentColor = colors.activeTextColor,
            timeSelectorUnselectedContentColor = colors.headerTextColor,
        ),
    )
}
