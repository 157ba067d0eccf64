package com.renvozo.rms.compose.components.textField

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.toRect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.toSize
import com.renvozo.rms.compose.theme.TextFieldDarkModeColor

val TLT_TEXT_FIELD_HEIGHT = 50.dp

@Composable
fun TextFieldState?.Label(
    padding: TextFieldStatePaddingValues = TextFieldStatePaddingValues()
) {
    val state = this
    var animVisibleState by rememberSaveable(state) { mutableStateOf(false) }
    LaunchedEffect(key1 = state) { animVisibleState = state?.let { true } ?: false }
    // Visibility follows only whether state is null, and the text and colour fallbacks matter
    // during the exit animation, when the label still draws while state is already null. It slides
    // in from half its own height above.
    AnimatedVisibility(
        visible = state != null,
        enter = slideInVertically(initialOffsetY = { fullHeight -> -fullHeight / 2 }) + fadeIn()
    ) {
        Text(
            text = state?.text ?: "",
            color = state?.color ?: MaterialTheme.colorScheme.error,
            modifier = Modifier.padding(
                PaddingValues(
                    start = padding.start,
                    top = padding.top,
                    end = padding.end,
                    bottom = padding.bottom
                )
            ),
            style = MaterialTheme.typography.labelSmall,
        )
    }
}

@Composable
fun getTLTTextFieldBackgroundColor(focused: Boolean = true): Color {
    // In dark theme the focused flag has no effect. In light theme the alpha is 1 when focused and
    // 0.1 otherwise.
    return if (isSystemInDarkTheme()) TextFieldDarkModeColor else MaterialTheme.colorScheme.background.copy(alpha = if (focused) 1f else 0.1f)
}

@Composable
fun getTLTTextFieldShape(): CornerBasedShape = MaterialTheme.shapes.medium

@Composable
fun getTLTTextFieldUnfocusedBorderColor(): Color = if (isSystemInDarkTheme()) Color.Transparent else MaterialTheme.colorScheme.onBackground

@Composable
fun animateTLTTextFieldBorderWidth(focused: Boolean = false, state: TextFieldState? = null): State<Dp> {
    return animateDpAsState(
        targetValue = when {
            // Only dark theme, unfocused and with no state gives 0dp, which matches the
            // transparent unfocused border in dark theme.
            focused -> 1.dp
            state != null -> 1.dp
            else -> if (isSystemInDarkTheme()) 0.dp else 1.dp
        },
        label = "animation_border_width"
    )
}

@Composable
fun animateTLTTextFieldBorderColor(
    focused: Boolean = false,
    state: TextFieldState? = null,
    enabled: Boolean = true,
    unfocusedBorderColor: Color = getTLTTextFieldUnfocusedBorderColor()
): State<Color> {
    return animateColorAsState(
        targetValue = when {
            // Focus takes precedence over the state colour, so a focused field with a state shows
            // the primary colour until focus leaves.
            focused -> MaterialTheme.colorScheme.primary
            state != null -> state.color
            else -> unfocusedBorderColor.copy(alpha = if (enabled) 0.3f else 0.1f)
        },
        label = "animation_border_color"
    )
}

private fun Modifier.textFieldFocusModifier(
    focusRequester: FocusRequester,
    onFocusChanged: (FocusState) -> Unit
) = focusRequester(focusRequester).onFocusChanged(onFocusChanged)

// Requests the whole area of the given coordinates, shifted vertically by the offset.
private suspend fun BringIntoViewRequester.bringIntoView(
    coordinates: LayoutCoordinates? = null,
    offset: Float = 0f
) {
    // The rect is built from size alone, so it starts at the origin. For example, size 300x50 and
    // offset 20 give top 20 and bottom 70. Null coordinates pass null on, which requests the
    // requester's whole bounds.
    val rect = coordinates?.size?.toSize()?.toRect()
    bringIntoView(
        rect?.copy(
            top = rect.top + offset,
            bottom = rect.bottom + offset
        )
    )
}
