/*
 * Lets the user pick an hours-and-minutes duration on two native NumberPicker wheels hosted in
 * Compose, and reports it in seconds. The chosen hour and minute live in remembered int states.
 * Each wheel's listener writes its state, and each wheel's update block reads it back, so
 * recomposition keeps wheels and state in step. While the hour is zero, the minute wheel's floor
 * rises to five and an effect lifts any smaller minute up to it. The action button turns the
 * current pair into seconds for the callback.
 */
package com.renvozo.rms.composition.presentation.view.select_duration

import android.widget.NumberPicker
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.renvozo.rms.compose.components.buttons.TLTButton
import com.renvozo.rms.compose.components.text.Subtitle
import com.renvozo.rms.composition.navigation.modals.select_duration.DurationInSeconds

@Composable
fun SelectDurationView(description: String?, action: String, onSelected: (DurationInSeconds) -> Unit) {
    // Starts at 1 h 0 min. Minute 0 is allowed here only because the hour is above zero.
    val selectedHour = remember { mutableIntStateOf(1) }
    val selectedMinute = remember { mutableIntStateOf(0) }

    // This floor applies only at zero hours, so the shortest pick is 0 h 5 min, which is 300
    // seconds.
    val minMinute = 5

    // With zero hours selected, the minutes may not go below the minimum
    LaunchedEffect(selectedHour.intValue) {
        // Runs only when the hour changes. For example, moving from 1 h 0 min to 0 h lifts the
        // minute from 0 to 5. Minute changes alone are held back by the minute wheel's raised
        // floor instead.
        if (selectedHour.intValue == 0 && selectedMinute.intValue < minMinute) {
            selectedMinute.intValue = minMinute
        }
    }

    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        if (description != null) {
            Subtitle(text = description)
            Spacer(Modifier.height(8.dp))
        }
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // Keying on the system theme discards the wheel and reruns the factory when dark mode
            // flips, so the NumberPicker is rebuilt with the current context.
            key(isSystemInDarkTheme()) {
                AndroidView(factory = { context ->
                    NumberPicker(context).apply {
                        setOnValueChangedListener { _, _, newVal ->
                            selectedHour.intValue = newVal
                        }

                        // Pads single digits to two characters, e.g. 7 shows as "07".
                        setFormatter { value ->
                            if (value < 10) "0$value" else value.toString()
                        }

                        minValue = 0
                        maxValue = 23
                    }
                }, modifier = Modifier.clipToBounds(), update = { picker ->
                    picker.value = selectedHour.intValue
                })
            }

            Spacer(modifier = Modifier.width(16.dp))

            key(isSystemInDarkTheme()) {
                AndroidView(factory = { context ->
                    NumberPicker(context).apply {
                        setOnValueChangedListener { _, _, newVal ->
                            selectedMinute.intValue = newVal
                        }

                        setFormatter { value ->
                            if (value < 10) "0$value" else value.toString()
                        }

                        // The factory only sets the floor for the hour at creation. The update
                        // block repeats it on each recomposition and sets minValue before value,
                        // so the value is assigned within the new range.
                        minValue = if (selectedHour.intValue > 0) 0 else minMinute
                        maxValue = 59
                    }
                }, modifier = Modifier.clipToBounds(), update = { picker ->
                    picker.minValue = if (selectedHour.intValue > 0) 0 else minMinute
                    picker.value = selectedMinute.intValue
                })
            }
        }
        Spacer(Modifier.height(8.dp))

        // Seconds are 3600 × hours + 60 × minutes. For example, 1 h 30 min gives 5400.
        TLTButton(
            text = action,
            onClick = {
                val duration = 3600 * selectedHour.intValue + selectedMinute.intValue * 60
                onSelected(DurationInSeconds(value = duration))
            }
        )
    }
}
