package com.renvozo.rms.composition.navigation.factory.screen.remote.access.create_new.tabs

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.renvozo.rms.compose.components.modifier.clickableWithoutIndication
import com.renvozo.rms.composition.presentation.CreateNewRemoteAccessTab
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

private val CreateNewRemoteAccessTab.Type.route get() = when(this) {
    CreateNewRemoteAccessTab.Type.AUTO_SCAN -> "auto_scan"
    CreateNewRemoteAccessTab.Type.MANUAL -> "manual"
}

private val CreateNewRemoteAccessTab.Type.title get() = when(this) {
    CreateNewRemoteAccessTab.Type.AUTO_SCAN -> "Auto scan"
    CreateNewRemoteAccessTab.Type.MANUAL -> "Manual"
}

@ExperimentalMaterialApi
@Composable
private fun TypeSelectionButton(
    modifier: Modifier = Modifier,
    type: CreateNewRemoteAccessTab.Type,
    onTypeSelected: (CreateNewRemoteAccessTab.Type) -> Unit
) {
    BoxWithConstraints(modifier) {
        val viewModeState = rememberSwipeableViewModeState(type, onTypeSelected)
        val scope = rememberCoroutineScope()
        val height = 36.dp

        // Anchors and offset are in pixels, so the dp width is converted first.
        val width = with(LocalDensity.current) { maxWidth.toPx() }
        // Maps pixel offsets to types. With maxWidth 300px the anchors are 0 → AUTO_SCAN and 150 →
        // MANUAL, matching the highlight's half-width.
        val states = mapOf(
            0f to CreateNewRemoteAccessTab.Type.AUTO_SCAN,
            width / 2f to CreateNewRemoteAccessTab.Type.MANUAL,
        )

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(height)
                .clip(MaterialTheme.shapes.medium)
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(height)
                    .toggleable(
                        value = type == CreateNewRemoteAccessTab.Type.MANUAL,
                        onValueChange = { checked ->
                            checked
                                .takeIf { it }
                                ?.let {
                                    onTypeSelected(CreateNewRemoteAccessTab.Type.MANUAL)
                                }
                                ?: onTypeSelected(CreateNewRemoteAccessTab.Type.AUTO_SCAN)
                        },
                    )
                    .swipeable(
                        state = viewModeState,
                        anchors = states,
                        orientation = Orientation.Horizontal,
                        thresholds = { _, _ -> FractionalThreshold(0.3f) }
                    )
                    .clip(MaterialTheme.shapes.medium)
                    .background(MaterialTheme.colorScheme.onBackground.copy(0.1f))
            ) {
                Box(
                    modifier = Modifier
                        .offset { IntOffset(viewModeState.offset.value.roundToInt(), 0) }
                        .width(maxWidth / 2f)
                        .height(height)
                        .padding(2.dp)
                        .clip(MaterialTheme.shapes.medium)
                        .background(MaterialTheme.colorScheme.background)
                )

                Row(
                    modifier = Modifier
                        .fillMaxSize(),
                    horizontalArrangement = Arrangement.SpaceAround,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        modifier = Modifier
                            .weight(1f)
                            .clickableWithoutIndication {
                                // A label tap only animates the swipe state. The caller hears of
                                // it through the DisposableEffect once currentValue changes.
                                scope.launch {
                                    viewModeState.animateTo(CreateNewRemoteAccessTab.Type.AUTO_SCAN)
                                }
                            },
                        text = "Auto Scan",
                        color = MaterialTheme.colorScheme.onBackground,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.labelMedium,
                    )
                    Text(
                        modifier = Modifier
                            .weight(1f)
                            .clickableWithoutIndication {
                                scope.launch {
                                    viewModeState.animateTo(CreateNewRemoteAccessTab.Type.MANUAL)
                                }
                            },
                        text = "Manual",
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

@ExperimentalMaterialApi
@Composable
private fun rememberSwipeableViewModeState(
    type: CreateNewRemoteAccessTab.Type,
    onTypeSelected: (CreateNewRemoteAccessTab.Type) -> Unit
): SwipeableState<CreateNewRemoteAccessTab.Type> {
    // Not keyed, so `type` only sets the initial value on first composition. Later changes reach
    // the state only through the LaunchedEffect below.
    val viewModeState = remember {
        SwipeableState(
            initialValue = type,
            animationSpec = SwipeableDefaults.AnimationSpec,
            confirmStateChange = { true }
        )
    }

    // Flipped after a swipe so the effect below re-checks the position against the selected type
    val forceAnimationCheck = remember { mutableStateOf(false) }
    // Restarts whenever `type` changes, or the flag flips, and moves the highlight to the selected
    // type. A restart cancels an animation still in progress.
    LaunchedEffect(type, forceAnimationCheck.value) {
        val index = type
        if (index != viewModeState.currentValue) {
            viewModeState.animateTo(index)
        }
    }

    // Runs when the swipe settles on an anchor. If that differs from the selected type, it reports
    // the new type and flips the flag, so the effect above runs again and animates back to `type`
    // if the caller keeps the old selection.
    DisposableEffect(viewModeState.currentValue) {
        if (type != viewModeState.currentValue) {
            onTypeSelected(viewModeState.currentValue)
            forceAnimationCheck.value = !forceAnimationCheck.value
        }
        onDispose { }
    }
    return viewModeState
}
