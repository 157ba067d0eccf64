package com.renvozo.rms.composition.navigation.factory.screen.device.location

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.SwipeableDefaults
import androidx.compose.material.SwipeableState
import androidx.compose.material.swipeable
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp

import com.renvozo.features.devicelocation.DeviceLocationViewModel.Modem
import com.renvozo.rms.compose.components.modifier.clickableWithoutIndication
import com.renvozo.rms.compose.theme.textFieldDarkModeColor

import kotlinx.coroutines.launch

import kotlin.math.roundToInt

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ModemSelectionButton(
    modifier: Modifier = Modifier,
    modem: Modem,
    onModemSelected: (Modem) -> Unit
) {
    BoxWithConstraints(modifier = modifier) {
        val swipeableState = rememberSwipeableViewModeState(
            modem, onModemSelected
        )
        val coroutineScope = rememberCoroutineScope()

        val thumbSize = 36.dp
        // Swipe anchors are in pixels, so the measured width is converted from dp here.
        val containerWidth = with(LocalDensity.current) { maxWidth.toPx() }

        // SECOND's anchor sits at half the width, matching the thumb's width of maxWidth / 2. For
        // example, a 300 px container puts SECOND at 150 px, so the thumb covers the right half.
        val anchors = mapOf(
            0f to Modem.FIRST,
            (containerWidth / 2) to Modem.SECOND
        )

        Box(
            Modifier
                .fillMaxWidth()
                .height(thumbSize)
                .clip(MaterialTheme.shapes.medium)
        ) {
            // The 0.3 fractional threshold means a drag must pass 30% of the gap between anchors
            // to switch. In a 300 px container that is 45 px of the 150 px gap; shorter drags
            // settle back.
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(thumbSize)
                    .toggleable(
                        value = modem == Modem.FIRST,
                        onValueChange = { if (it) onModemSelected(Modem.FIRST) else onModemSelected(Modem.SECOND) }
                    )
                    .swipeable(
                        state = swipeableState,
                        anchors = anchors,
                        orientation = Orientation.Horizontal,
                        thresholds = { _, _ -> FractionalThreshold(0.3f) }
                    )
                    .clip(MaterialTheme.shapes.medium)
                    .background(if (isSystemInDarkTheme()) textFieldDarkModeColor else Color.White)
            ) {
                // The thumb follows the swipe offset and covers exactly one label.
                Box(
                    Modifier
                        .offset { IntOffset(swipeableState.offset.value.roundToInt(), 0) }
                        .width(maxWidth / 2)
                        .height(thumbSize)
                        .padding(2.dp)
                        .clip(MaterialTheme.shapes.medium)
                        .background(MaterialTheme.colorScheme.onBackground.copy(0.1f))
                ) { }
                Row(
                    modifier = Modifier.fillMaxSize(),
                    horizontalArrangement = Arrangement.SpaceAround,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Tapping a label only animates the swipe state. The selection reaches
                    // onModemSelected through the DisposableEffect once currentValue changes.
                    Text(
                        text = "Modem 1",
                        modifier = Modifier
                            .weight(1f)
                            .clickableWithoutIndication { coroutineScope.launch { swipeableState.animateTo(Modem.FIRST) } },
                        color = MaterialTheme.colorScheme.onBackground,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.labelMedium,
                    )
                    Text(
                        text = "Modem 2",
                        modifier = Modifier
                            .weight(1f)
                            .clickableWithoutIndication { coroutineScope.launch { swipeableState.animateTo(Modem.SECOND) } },
                        color = MaterialTheme.colorScheme.onBackground,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.labelMedium,
                    )
                }
            }
        }
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun rememberSwipeableViewModeState(
    modem: Modem,
    onValueChange: (Modem) -> Unit,
): SwipeableState<Modem> {
    // remember has no keys, so modem is read only for the initial value. Later changes to modem
    // arrive through the LaunchedEffect below.
    val swipeableState = remember {
        SwipeableState(
            initialValue = modem,
            animationSpec = SwipeableDefaults.AnimationSpec,
            confirmStateChange = { true }
        )
    }
    // Toggled to re-run the animation effect when a swipe result is reported back
    val forceAnimationCheck = remember { mutableStateOf(false) }
    // Moves the thumb to the modem the caller passed in whenever they differ. This also runs after
    // a reported swipe, so if the caller keeps the old modem, the thumb animates back.
    LaunchedEffect(modem, forceAnimationCheck.value) {
        if (modem != swipeableState.currentValue) {
            swipeableState.animateTo(modem)
        }
    }
    // Runs each time the swipe settles on a new anchor and reports it only if it differs from the
    // caller's modem.
    DisposableEffect(swipeableState.currentValue) {
        if (modem != swipeableState.currentValue) {
            onValueChange(swipeableState.currentValue)
            forceAnimationCheck.value = !forceAnimationCheck.value
        }
        onDispose { }
    }
    return swipeableState
}
