package com.renvozo.rms.composition.compose.button

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.exponentialDecay
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.DraggableAnchors
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.anchoredDraggable
import androidx.compose.foundation.gestures.animateTo
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.renvozo.rms.compose.components.buttons.TLTButtonType
import com.renvozo.rms.compose.components.layout.TLTScaffold
import com.renvozo.rms.compose.theme.lightRed
import com.renvozo.rms.composition.presentation.RenvozoThemeWrapper
import kotlinx.coroutines.delay

/**
 * A swipe-to-action button component that responds to horizontal drag gestures.
 *
 * This button provides interactive visual feedback during swipe gestures,
 * with configurable styling and loading states.
 *
 * Usage:
 *```
 * TLTSwipeToActionButton(
 *     modifier = Modifier,
 *     title = "Swipe",
 *     loadingTitle = "Loading",
 *     height = 52.dp,
 *     fillWidth = true,
 *     isLoading = false,
 *     type = TLTButtonType.DEFAULT,
 *     onAction = { true },
 * )
 *```
 *
 * @param modifier The [Modifier] to apply to the button.
 * @param title The text displayed when the button is in its default state.
 * @param loadingTitle The text displayed when the button is in its loading state.
 * @param height The height of the button. Defaults to 52.dp.
 * @param fillWidth Whether the button should fill the maximum available width. Defaults to true.
 * @param isLoading Whether the button is in a loading state. When true, drag gestures are disabled.
 * @param type The styling type of the button:
 * - [TLTButtonType.NEUTRAL]: Uses surface or semi-transparent onPrimary color depending on theme.
 * - [TLTButtonType.DEFAULT]: Uses the app's primary color.
 * - [TLTButtonType.DESTRUCTIVE]: Uses a pre-defined "light red" color.
 * @param onAction Lambda to be invoked when the button is successfully swiped to the end.
 */
@Composable
public fun TLTSwipeToActionButton(
    modifier: Modifier = Modifier,
    title: String = "",
    loadingTitle: String = "",
    height: Dp = 52.dp,
    fillWidth: Boolean = true,
    isLoading: Boolean = false,
    type: TLTButtonType = TLTButtonType.DEFAULT,
    onAction: () -> Boolean,
) {
    BoxWithConstraints(modifier = modifier) {
        val density = LocalDensity.current
        val containerWidthPx = with(LocalDensity.current) { maxWidth.toPx() }

        val anchors = DraggableAnchors {
            DragValue.Start at 0f
            // The end anchor sits one button height short of the full width, so a height-wide
            // square stops flush with the right edge. For example, a 300 px container with a 104
            // px height gives an end anchor at 196 px.
            DragValue.End at containerWidthPx - with(density) { height.toPx() }
        }

        // Remembered without keys, so both threshold lambdas keep the density from the first
        // composition. A release settles on the nearer anchor past half the distance, or follows
        // the fling above 125 dp per second.
        val state = remember {
            AnchoredDraggableState(
                initialValue = DragValue.Start,
                positionalThreshold = { distance: Float -> distance * 0.5f },
                velocityThreshold = { with(density) { 125.dp.toPx() } },
                snapAnimationSpec = spring(),
                decayAnimationSpec = exponentialDecay(),
            )
        }
        val currentState = state.settledValue
        // Keyed on the settled value, so onAction runs once each time the drag settles at End, not
        // on every frame of the drag, and the return to Start after a refusal is not cut off by
        // the drag's own settling.
        LaunchedEffect(currentState) {
            if (state.settledValue == DragValue.End && !onAction()) state.animateTo(DragValue.Start)
        }

        // Anchors are pushed after every successful composition, so the end anchor follows changes
        // in width or height without recreating the state.
        SideEffect {
            state.updateAnchors(anchors)
        }

        // Negative or not yet measured offsets count as no drag
        val offset = state.offset.takeIf { !it.isNaN() && it >= 0f } ?: 0f
        // Fraction of the travel between anchors, clamped to 0..1. For example, an offset of 98 px
        // over 196 px of travel gives 0.5.
        val progress =
            (offset / (containerWidthPx - with(density) { height.toPx() })).coerceIn(0f, 1f)
        val containerWidth by animateDpAsState(
            targetValue = when {
                // While loading, the width collapses to a single height-wide square. Otherwise it
                // grows from that square by the current drag offset.
                isLoading -> height
                else -> height + density.run { offset.toDp() }
            },
            label = "animation_swipe_container_width",
        )
        val containerOffset by animateDpAsState(
            targetValue = when {
                // While loading, the collapsed square is pushed to the right end, where the end
                // anchor lies.
                isLoading -> with(density) { containerWidthPx.toDp() } - height
                else -> 0.dp
            },
            label = "animation_swipe_container_offset",
        )

        val backgroundColor = when (type) {
            TLTButtonType.NEUTRAL -> when {
                isSystemInDarkTheme() -> MaterialTheme.colorScheme.surface
                else -> MaterialTheme.colorScheme.onPrimary.copy(alpha = 0.4f)
            }
            TLTButtonType.DEFAULT -> MaterialTheme.colorScheme.primary
            TLTButtonType.DESTRUCTIVE -> lightRed
        }
        val textAlpha = when {
            isSystemInDarkTheme() -> 0.6f
            else -> 0.7f
        }
        val contentColor = when (type) {
            TLTButtonType.NEUTRAL -> MaterialTheme.colorScheme.onSurface
            TLTButtonType.DEFAULT, TLTButtonType.DESTRUCTIVE -> Color.White
        }
        // The text fades linearly and is fully hidden by halfway. Progress 0.25 gives alpha 0.5,
        // and anything above 0.5 gives 0.
        val textAlphaAnimation by animateFloatAsState(
            targetValue = if (progress > 0.5f) {
                0f
            } else {
                (1f - (progress / 0.5f)).coerceIn(0f, 1f)
            },
            label = "animation_text_alpha",
        )

        // When loading starts, the drag is sent back to Start. That resets progress and text alpha
        // while dragging stays disabled.
        LaunchedEffect(isLoading) {
            if (isLoading) {
                state.animateTo(DragValue.Start)
            }
        }

        // The same 12 dp shape is used for both the background and the clip, so dragged content
        // never draws outside the rounded corners.
        Box(
            modifier = Modifier
                .height(height)
                .then(if (fillWidth) Modifier.fillMaxWidth() else Modifier)
                .background(backgroundColor, RoundedCornerShape(12.dp))
                .clip(RoundedCornerShape(12.dp))
                .anchoredDraggable(
                    state = state,
                    orientation = Orientation.Horizontal,
                    enabled = !isLoading,
                ),
            contentAlignment = Alignment.TopStart,
        ) {
            // The handle: a height-wide square that stretches with the drag, or the collapsed
            // square at the end while loading.
            Box(
                modifier = Modifier
                    .offset(x = containerOffset)
                    .width(containerWidth)
                    .height(height)
                    .background(contentColor.copy(alpha = 0.3f), RoundedCornerShape(12.dp)),
            )
            CompositionLocalProvider(
                LocalContentColor provides contentColor,
            ) {
                Text(
                    text = if (isLoading) loadingTitle else title,
                    modifier = Modifier.alpha(textAlphaAnimation),
                )
            }
        }
    }
}

@Preview
@Composable
private fun TLTSwipeToActionButtonPreview() {
    // Simulates an action that shows the loading state for three seconds and then returns to idle.
    var isLoading by remember { mutableStateOf(false) }

    LaunchedEffect(isLoading) {
        if (isLoading) {
            delay(3000)
            isLoading = false
        }
    }

    RenvozoThemeWrapper {
        TLTScaffold {
            TLTSwipeToActionButton(
                title = "Swipe",
                loadingTitle = "Loading",
                isLoading = isLoading,
                onAction = {
                    isLoading = true
                    true
                },
            )
        }
    }
}
