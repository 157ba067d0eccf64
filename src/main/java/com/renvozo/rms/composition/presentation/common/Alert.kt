/*
 * Shows an alert as a card whose height is capped by the space it is given, holding a title, a
 * message and a row of buttons. Alert takes its AlertState and AlertController from Koin unless
 * they are passed in, and hands both to AlertContent. AlertContent makes an AlertButton for each
 * button, each with a close action built on the controller. A click closes the alert before
 * running the button's own handler.
 */
package com.renvozo.rms.composition.presentation.common

import androidx.compose.foundation.background
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.renvozo.alerts.Alert
import com.renvozo.rms.compose.theme.lightRed
import com.renvozo.rms.composition.navigation.MainNavGraph
import com.renvozo.rms.composition.navigation.controllers.alert.AlertController
import com.renvozo.rms.composition.navigation.controllers.alert.AlertState

import org.koin.androidx.compose.get

import kotlin.math.roundToInt

const val alertRoute = "alert"

@Composable
@MainNavGraph
fun Alert(
    state: AlertState = get(),
    controller: AlertController = get(),
) {
    // Needed to turn the pixel cap into dp; for example, a maxHeight of 2000 px gives 1600 px,
    // which is 800 dp at density 2.0.
    val density = LocalDensity.current

    // Supplies the incoming constraints, in pixels, from which the card's height cap is computed.
    BoxWithConstraints {
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(
                    // At most 80% of the available height
                    max = density.run { (constraints.maxHeight * 0.8).roundToInt().toDp() },
                ).padding(horizontal = 20.dp)
                .background(Color.Transparent),
            shape = MaterialTheme.shapes.large,
        ) {
            AlertContent(state, controller)
        }
    }
}

@Composable
internal fun AlertButton(
    button: Alert.Button,
    onClose: () -> Unit,
) {
    val isDarkTheme = isSystemInDarkTheme()
    // A null onClick leaves only the close action to run.
    Button(
        onClick = {
            onClose()
            button.onClick?.invoke()
        },
        colors = ButtonDefaults.buttonColors(
            containerColor = when (button.event) {
                Alert.Button.Event.CANCEL -> {
                    // Cancel buttons use the surface color in dark theme and onPrimary at 40%
                    // alpha in light theme.
                    if (isDarkTheme)
                        MaterialTheme.colorScheme.surface
                    else
                        MaterialTheme.colorScheme.onPrimary.copy(alpha = 0.4f)
                }

                Alert.Button.Event.DESTRUCTIVE -> {
                    lightRed
                }

                else -> {
                    // Any event other than CANCEL or DESTRUCTIVE falls back to the primary color.
                    MaterialTheme.colorScheme.primary
                }
            },
            contentColor = if (button.event == Alert.Button.Event.CANCEL) {
                // Only cancel buttons use onSurface text; every other event gets white.
                MaterialTheme.colorScheme.onSurface
            } else {
                Color.White
            },
        ),
        modifier = Modifier.defaultMinSize(minWidth = 100.dp),
        shape = MaterialTheme.shapes.large,
    ) {
        // Titles stay on one line and are cut with an ellipsis when they are too long.
        Text(
            text = button.title,
            modifier = Modifier.padding(vertical = 4.dp),
            style = MaterialTheme.typography.labelMedium,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}

/**
 * The alert's title, message and buttons; every button closes the alert.
 */
@Composable
internal fun AlertContent(
    state: AlertState,
    controller: AlertController,
) {
    Column(
        modifier = Modifier.padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text(text = state.title, style = MaterialTheme.typography.titleMedium)
        // The message spans the full width so that centerMessage can center it; otherwise it
        // starts at the leading edge.
        Text(
            text = state.message,
            modifier = Modifier.fillMaxWidth(),
            textAlign = if (state.centerMessage) TextAlign.Center else TextAlign.Start,
        )
        // Buttons are pushed to the end edge with 8 dp between them, in the order that
        // state.buttons lists them.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.End),
        ) {
            // Each button gets its own AlertCloseLambda over the same controller.
            state.buttons.forEach { AlertButton(it, AlertCloseLambda(controller)) }
        }
    }
}
