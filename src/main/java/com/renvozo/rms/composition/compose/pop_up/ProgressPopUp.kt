/*
 * Renders a ProgressPopUp model as a full-width Material card that recomposes whenever the model's
 * state flow emits. The public composable reads the current State and passes it to the private
 * _PopUp, which draws the card. When the state has an onDismiss callback, the card is wrapped in a
 * swipe-to-dismiss box. Background colour and icon follow the state's type, with an optional
 * two-line message and an optional animated progress section. The preview drives one model through
 * a series of progress updates, then switches it to success.
 */
package com.renvozo.rms.composition.compose.pop_up

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberSwipeToDismissBoxState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.renvozo.alerts.pop_up.ProgressPopUp
import com.renvozo.rms.compose.components.R
import com.renvozo.rms.compose.components.layout.TLTScaffold
import com.renvozo.rms.compose.theme.lightGreen
import com.renvozo.rms.compose.theme.lightRed
import com.renvozo.rms.composition.compose.common.TLTLinearProgressIndicator
import com.renvozo.rms.composition.presentation.RenvozoThemeWrapper
import kotlinx.coroutines.delay
import androidx.compose.runtime.LaunchedEffect

/**
 * Public entry point, with the same name as the model class it takes. Whether the card can be
 * swiped away is decided again on every recomposition, from the latest state's onDismiss.
 */
@Composable
fun ProgressPopUp(
    popUp: ProgressPopUp
) {
    // collectAsState with no initial value reads popUp.state as a StateFlow. It starts from the
    // flow's current value, and each new State emitted triggers a recomposition.
    val state by popUp.state.collectAsState()
    // Wrapped in a lambda so both branches below draw exactly the same card.
    val content = @Composable { _PopUp(state) }
    if (state.onDismiss != null) {
        // A swipe in either direction settles on a non-Settled value, which calls onDismiss.
        // Returning true lets the swipe complete, so the card slides off regardless of what the
        // callback does.
        val swipableState = rememberSwipeToDismissBoxState(confirmValueChange = { value ->
            if (value != SwipeToDismissBoxValue.Settled) state.onDismiss?.invoke()
            true
        })
        // An empty backgroundContent means nothing is revealed behind the card while it is
        // dragged.
        SwipeToDismissBox(
            state = swipableState,
            backgroundContent = {}
        ) {
            content()
        }
        // Returning here stops the card from also being drawn a second time, unwrapped, below.
        return
    }
    // Reached only when onDismiss is null, so the card cannot be swiped.
    content()
}

@Composable
private fun _PopUp(
    state: ProgressPopUp.State
) {
    // A change of type, for example PROGRESS to SUCCESS, fades the background colour instead of
    // switching it instantly.
    val backgroundColor by animateColorAsState(
        targetValue = when (state.type) {
            ProgressPopUp.Type.SUCCESS -> lightGreen
            ProgressPopUp.Type.PROGRESS -> MaterialTheme.colorScheme.primary
            ProgressPopUp.Type.ERROR -> lightRed
        },
        label = "animation_background_color"
    )
    // animateContentSize smooths the height change when the message or the progress section
    // appears or disappears.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .animateContentSize(),
        shape = MaterialTheme.shapes.small,
        colors = CardDefaults.cardColors(
            containerColor = backgroundColor,
            contentColor = Color.White,
        )
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon is chosen by the same type mapping as the colour: checkmark, info or
                // warning.
                Icon(
                    painter = painterResource(
                        when (state.type) {
                            ProgressPopUp.Type.SUCCESS -> R.drawable.checkmark_circle
                            ProgressPopUp.Type.PROGRESS -> R.drawable.info_circle
                            ProgressPopUp.Type.ERROR -> R.drawable.warning_circle
                        }
                    ),
                    contentDescription = ""
                )
                // With a null message, the header row holds only the icon.
                state.message?.let {
                    // weight(1f) gives the text all the width left after the icon, and anything
                    // longer than two lines is cut with an ellipsis.
                    Text(
                        text = it,
                        modifier = Modifier.weight(1f),
                        style = MaterialTheme.typography.bodySmall,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2
                    )
                }
            }
            // The bar and its labels exist only while progress is non-null, so clearing progress
            // removes the whole section.
            state.progress?.let {
                // The fraction is current divided by total, for example 10.15 / 100.0 = 0.1015.
                // Because this animation is created inside the let, it starts without animating
                // whenever progress goes from null to a value.
                val progressValue by animateFloatAsState(
                    targetValue = (it.current / it.total).toFloat(),
                    label = "animation_progress_value"
                )
                Spacer(modifier = Modifier.height(12.dp))
                // A white bar on a 40 percent white track stays readable on all three background
                // colours.
                TLTLinearProgressIndicator(
                    value = progressValue,
                    color = Color.White,
                    trackColor = Color.White.copy(alpha = 0.4f),
                    height = 6.dp,
                )
                Spacer(modifier = Modifier.height(2.dp))
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // visualProgress is shown exactly as given; it is not derived from current and
                    // total.
                    Text(
                        text = it.visualProgress,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.labelMedium
                    )
                    Spacer(modifier = Modifier.weight(1f))
                    // This inner it is Progress.message, which shadows the outer progress value.
                    // It is separate from the header's state.message and is limited to one centred
                    // line.
                    it.message?.let {
                        Text(
                            text = it,
                            modifier = Modifier.fillMaxWidth(),
                            style = MaterialTheme.typography.labelMedium.copy(
                                fontWeight = FontWeight.Normal
                            ),
                            textAlign = TextAlign.Center,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }
                }
            }
        }
    }
}

/**
 * The preview builds a model with an empty trailing lambda, then assigns its properties. The card
 * shows each change only through popUp.state.
 */
@Preview
@Composable
private fun ProgressPopUpPreview() {
    val popUp = ProgressPopUp { }
    RenvozoThemeWrapper {
        TLTScaffold {
            ProgressPopUp(popUp = popUp)
        }
    }
    // The constant key true starts the effect once, and recomposition does not restart it. Each
    // step waits 3000 ms before the next assignment.
    LaunchedEffect(true) {
        delay(3000)
        popUp.progress = ProgressPopUp.Progress(
            message = "Uploaded 0.5MB of 9.01MB (59.01kB/s)",
            current = 10.15,
            total = 100.0,
            visualProgress = "10.15%"
        )
        delay(3000)
        popUp.progress = ProgressPopUp.Progress(
            message = "Uploaded 1.22MB of 9.01MB (59.01kB/s)",
            current = 21.45,
            total = 100.0,
            visualProgress = "21.45%"
        )
        delay(3000)
        popUp.progress = ProgressPopUp.Progress(
            message = "Uploaded 2.45MB of 9.01MB (59.01kB/s)",
            current = 42.00,
            total = 100.0,
            visualProgress = "42%"
        )
        delay(3000)
        popUp.progress = ProgressPopUp.Progress(
            message = "Uploaded 3.9MB of 9.01MB (59.01kB/s)",
            current = 53.44,
            total = 100.0,
            visualProgress = "53.44%"
        )
        delay(3000)
        popUp.progress = ProgressPopUp.Progress(
            message = "Uploaded 4.5MB of 9.01MB (59.01kB/s)",
            current = 61.22,
            total = 100.0,
            visualProgress = "61.22%"
        )
        delay(3000)
        popUp.progress = ProgressPopUp.Progress(
            message = "Uploaded 6.1MB of 9.01MB (59.01kB/s)",
            current = 70.45,
            total = 100.0,
            visualProgress = "70.45%"
        )
        delay(3000)
        popUp.progress = ProgressPopUp.Progress(
            message = "Uploaded 8.88MB of 9.01MB (59.01kB/s)",
            current = 91.20,
            total = 100.0,
            visualProgress = "91.2%"
        )
        delay(3000)
        popUp.progress = ProgressPopUp.Progress(
            message = "Uploaded 8.99MB of 9.01MB (59.01kB/s)",
            current = 95.4,
            total = 100.0,
            visualProgress = "95.4%"
        )
        delay(3000)
        // Clearing progress first removes the bar section. Setting SUCCESS then turns the card
        // green with a checkmark, and the message replaces the header text.
        popUp.progress = null
        popUp.type = ProgressPopUp.Type.SUCCESS
        popUp.message = "All tasks completed"
    }
}
