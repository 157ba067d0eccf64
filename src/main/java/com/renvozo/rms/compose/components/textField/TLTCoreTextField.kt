/*
 * Renders a themed text input built on BasicTextField, with an animated label, theme-aware
 * background and border, optional icons and placeholder, and a status line underneath. A
 * remembered focus flag is set by the focus modifier. That flag drives the label, border color and
 * width animations, and a delayed bring-into-view request that uses the layout coordinates
 * captured by onGloballyPositioned. The color, shape and border-animation helpers are public
 * composables the core field calls itself. When a TextFieldState is passed, its color tints the
 * border and its text appears below the field through the Label extension.
 */
package com.renvozo.rms.compose.components.textField

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.renvozo.rms.compose.components.modifier.clickableWithoutIndication
import kotlinx.coroutines.delay
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.runtime.State
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.toRect
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.toSize
import com.renvozo.rms.compose.theme.textFieldDarkModeColor

/**
 * The caller owns the text: value is only displayed and every edit is forwarded to onValueChange.
 * Default focusRequester and interactionSource are remembered per call site, so each field
 * instance keeps its own unless the caller supplies shared ones.
 */
@Composable
fun TLTCoreTextField(
    modifier: Modifier = Modifier,
    value: String,
    onValueChange: (String) -> Unit,
    onDone: () -> Unit = {},
    onClick: (() -> Unit)? = null,
    label: String? = null,
    state: TextFieldState? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    placeholder: @Composable (() -> Unit)? = null,
    leadingIcon: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    singleLine: Boolean = true,
    minLines: Int = 1,
    maxLines: Int = 1,
    focusRequester: FocusRequester = remember { FocusRequester() },
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    unfocusedBorderColor: Color = getTLTTextFieldUnfocusedBorderColor(),
) {
    val density = LocalDensity.current
    // Measured height of the field in Dp, starting at TLT_TEXT_FIELD_HEIGHT until the first layout
    // pass; the click overlay reads it so it covers the field even when multi-line text makes it
    // taller.
    val textFieldHeightPx = remember { mutableStateOf(TLT_TEXT_FIELD_HEIGHT) }
    val TLT_TEXT_FIELD_AUTOCOMPLITION_AREA_HEIGHT = 8.dp
    // Pixel distance by which the scroll rectangle is shifted down, so the 8 dp area below the
    // field is also brought into view; for example, a 48 dp base height at density 2 would give
    // (48 + 8) × 2 = 112 px.
    val autoComplitionHeightPx = with(density) { (TLT_TEXT_FIELD_HEIGHT + TLT_TEXT_FIELD_AUTOCOMPLITION_AREA_HEIGHT).toPx() }

    // Written only by the focus callback in focusedModifier and read by the label, border and
    // scroll logic, so all of them follow one focus value.
    val isFocused = remember { mutableStateOf(false) }

    // Focused labels use the primary color; otherwise onBackground at 40% alpha, or 20% when
    // disabled.
    val labelColor by animateColorAsState(
        targetValue = when {
            isFocused.value -> MaterialTheme.colorScheme.primary
            else -> MaterialTheme.colorScheme.onBackground.copy(
                alpha = if (enabled) 0.4f else 0.2f
            )
        },
        label = "animation_label_color"
    )

    val borderColor by animateTLTTextFieldBorderColor(
        isFocused.value,
        state,
        enabled,
        unfocusedBorderColor
    )

    val borderWidth by animateTLTTextFieldBorderWidth(
        isFocused.value,
        state,
    )

    // The label shrinks from 13 sp to 12 sp once the field is focused or holds text, so a filled
    // but unfocused field keeps the small label.
    val labelSize by animateFloatAsState(
        targetValue = when {
            isFocused.value -> 12f
            value.isNotEmpty() -> 12f
            else -> 13f
        },
        label = "animation_label_size"
    )

    // Paired with the size change: the label sits 8 dp lower only while the field is both
    // unfocused and empty.
    val labelOffset by animateDpAsState(
        targetValue = when {
            isFocused.value  -> 0.dp
            value.isNotEmpty() -> 0.dp
            else -> 8.dp
        },
        label = "animation_label_offset"
    )

    // Holds the latest coordinates of the text field. It is null until the first layout, and then
    // bringIntoView is called with a null rectangle.
    var layoutCoordinates = remember { mutableStateOf<LayoutCoordinates?>(null) }
    val requester = remember { BringIntoViewRequester() }

    // Keyed on the focus flag, so each focus change restarts it; if focus is lost within the 300
    // ms wait, the coroutine is cancelled and no scroll is requested.
    LaunchedEffect(isFocused.value) {
        if (isFocused.value) {
            delay(300)
            requester.bringIntoView(layoutCoordinates.value, offset = autoComplitionHeightPx)
        }
    }

    // These modifiers wrap the BasicTextField itself, so the captured size and the scroll request
    // refer to the text field box, not the status label below it.
    val defaultModifier = Modifier
        .onGloballyPositioned {
            layoutCoordinates.value = it
            // Converts the measured pixel height back to Dp for the overlay's height modifier.
            textFieldHeightPx.value = with(density) { it.size.height.toDp() }
        }
        .bringIntoViewRequester(requester)

    // hasFocus is true also when a child node holds focus, so the flag stays set while focus is
    // anywhere inside the field.
    val focusedModifier = defaultModifier.textFieldFocusModifier(
        focusRequester
    ) { isFocused.value = it.hasFocus }

    val backgroundColor = getTLTTextFieldBackgroundColor(enabled)
    val shape = getTLTTextFieldShape()

    val focusManager = LocalFocusManager.current
    // Text and placeholder are inset 48 dp on a side that has an icon, matching the 48 dp icon
    // slots, and 16 dp otherwise; vertical 8 dp padding applies only to multi-line fields with
    // minLines above 1. Example: leading icon only, single line gives start 48, end 16, top and
    // bottom 0.
    val textAndPlaceholderPaddingValues = PaddingValues(
        start = if (leadingIcon != null) 48.dp else 16.dp,
        top = if ((minLines > 1) && !singleLine) 8.dp else 0.dp,
        end = if (trailingIcon != null) 48.dp else 16.dp,
        bottom = if ((minLines > 1) && !singleLine) 8.dp else 0.dp,
    )

    Column {
        Box(contentAlignment = Alignment.TopStart) {

            // Only multi-line fields get the handler. It does not check the key action, so both
            // down and up events of Enter return true (handled) after requesting focus on this
            // same field.
            val hardwareKeyboardInputModifier =
                if (!singleLine) {
                    Modifier.onKeyEvent {

                        // 66 is the Enter key code
                        if (it.nativeKeyEvent.keyCode == 66) {
                            focusRequester.requestFocus()
                            true
                        } else false
                    }
                } else Modifier

            // The caller's modifier comes after the internal focus and positioning modifiers, and
            // the Enter handler is appended last.
            BasicTextField(
                value = value,
                onValueChange = onValueChange,
                modifier = focusedModifier
                    .then(modifier)
                    .then(hardwareKeyboardInputModifier),
                enabled = enabled,
                readOnly = readOnly,
                textStyle = MaterialTheme.typography.bodyMedium.copy(
                    color = MaterialTheme.colorScheme.onBackground.copy(
                        alpha = if (enabled) 1f else 0.4f,
                    ),
                ),
                keyboardOptions = keyboardOptions,
                keyboardActions = KeyboardActions(
                    onDone = {
                        onDone()
                        focusManager.clearFocus(true)
                    },

                    ),
                singleLine = singleLine,
                maxLines = maxLines,
                minLines = minLines,
                visualTransformation = visualTransformation,
                interactionSource = interactionSource,
                cursorBrush = SolidColor(MaterialTheme.colorScheme.primary),
                decorationBox = { innerTextField ->
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .heightIn(min = TLT_TEXT_FIELD_HEIGHT)
                            .background(backgroundColor, shape)
                            .border(BorderStroke(borderWidth, borderColor), shape),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        // Icon slots are 48 dp wide, vertically centered, and dimmed to 0.2 alpha
                        // when the field is disabled.
                        if (leadingIcon != null) {
                            Box(
                                modifier = Modifier
                                    .align(Alignment.CenterStart)
                                    .alpha(if (enabled) TLT_TEXT_FIELD_ICON_BUTTON_ENABLED_ALPHA else 0.2f),
                            ) {
                                Row(
                                    modifier = Modifier.width(48.dp),
                                    horizontalArrangement = Arrangement.Center,
                                ) {
                                    leadingIcon()
                                }
                            }
                        }

                        // The label is stacked above the inner text field, and this column has the
                        // same minimum height as the outer box so the pair is centered vertically.
                        Column(
                            modifier = Modifier
                                .heightIn(min = TLT_TEXT_FIELD_HEIGHT)
                                .padding(textAndPlaceholderPaddingValues),
                            verticalArrangement = Arrangement.Center,
                        ) {
                            if (label != null) {
                                Text(
                                    modifier = Modifier
                                        .offset(y = labelOffset),
                                    text = label,
                                    color = labelColor,
                                    fontSize = labelSize.sp,
                                    style = MaterialTheme.typography.labelLarge,
                                    textAlign = TextAlign.Start
                                )
                            }
                            innerTextField()
                        }
                        // Drawn only while value is empty, over the same padded area as the text:
                        // centered for single-line fields and top-aligned for multi-line ones.
                        if (placeholder != null && value.isEmpty()) {
                            Box(
                                modifier = Modifier
                                    .align(
                                        if (singleLine) Alignment.CenterStart else Alignment.TopStart
                                    )
                                    .padding(textAndPlaceholderPaddingValues)
                            ) {
                                placeholder()
                            }
                        }

                        if (trailingIcon != null) {
                            Box(
                                modifier = Modifier
                                    .align(Alignment.CenterEnd)
                                    .alpha(if (enabled) TLT_TEXT_FIELD_ICON_BUTTON_ENABLED_ALPHA else 0.2f),
                            ) {
                                Row(
                                    modifier = Modifier.width(48.dp),
                                    horizontalArrangement = Arrangement.Center,
                                ) {
                                    trailingIcon()
                                }
                            }
                        }
                    }
                },
            )
            // When enabled with an onClick, a transparent clickable box of the measured height is
            // laid over the field in the same Box, clipped to the field shape, so taps on it call
            // onClick without a ripple.
            if (enabled) {
                if (onClick != null) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(textFieldHeightPx.value)
                            .clip(shape)
                            .clickableWithoutIndication { onClick() }
                    )

                }
            }
        }
        // The status line sits below the field box inside the outer Column; Label itself handles a
        // null state.
        state.Label()
    }
}

/**
 * AnimatedVisibility shows the text while the receiver is non-null, sliding it in from half its
 * height above while fading in. A null state falls back to empty text and the error color, and
 * padding comes from the TextFieldStatePaddingValues fields.
 */
@Composable
fun TextFieldState?.Label(
    padding: TextFieldStatePaddingValues = TextFieldStatePaddingValues()
) {
    val state = this
    var animVisibleState by rememberSaveable(state) { mutableStateOf(false) }
    LaunchedEffect(key1 = state) { animVisibleState = state?.let { true } ?: false }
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

/**
 * In dark theme the argument is ignored and textFieldDarkModeColor is returned. In light theme the
 * background is fully opaque when the argument is true and 0.1 alpha otherwise; the core field
 * passes its enabled flag here.
 */
@Composable
fun getTLTTextFieldBackgroundColor(focused: Boolean = true): Color {
    return if (isSystemInDarkTheme()) textFieldDarkModeColor else MaterialTheme.colorScheme.background.copy(alpha = if (focused) 1f else 0.1f)
}

@Composable
fun getTLTTextFieldShape(): CornerBasedShape = MaterialTheme.shapes.medium

/**
 * Transparent in dark theme, so an idle field shows no visible border there.
 */
@Composable
fun getTLTTextFieldUnfocusedBorderColor(): Color = if (isSystemInDarkTheme()) Color.Transparent else MaterialTheme.colorScheme.onBackground

/**
 * Width is 1 dp whenever the field is focused or has a state. Only an idle field in dark theme
 * drops to 0 dp.
 */
@Composable
fun animateTLTTextFieldBorderWidth(focused: Boolean = false, state: TextFieldState? = null): State<Dp> {
    return animateDpAsState(
        targetValue = when {
            focused -> 1.dp
            state != null -> 1.dp
            else -> if (isSystemInDarkTheme()) 0.dp else 1.dp
        },
        label = "animation_border_width"
    )
}

/**
 * Priority is focus, then state, then idle, so a focused field with a state still shows the
 * primary border; the idle color gets 30% alpha when enabled and 10% when disabled.
 */
@Composable
fun animateTLTTextFieldBorderColor(
    focused: Boolean = false,
    state: TextFieldState? = null,
    enabled: Boolean = true,
    unfocusedBorderColor: Color = getTLTTextFieldUnfocusedBorderColor()
): State<Color> {
    return animateColorAsState(
        targetValue = when {
            focused -> MaterialTheme.colorScheme.primary
            state != null -> state.color
            else -> unfocusedBorderColor.copy(alpha = if (enabled) 0.3f else 0.1f)
        },
        label = "animation_border_color"
    )
}

/**
 * Combines the requester and the focus listener in one call, so every field attaches both to the
 * same element in the same order.
 */
internal fun Modifier.textFieldFocusModifier(
    focusRequester: FocusRequester,
    onFocusChanged: (FocusState) -> Unit
) = focusRequester(focusRequester).onFocusChanged(onFocusChanged)

// Requests the whole area of the given coordinates, shifted vertically by the offset.
internal suspend fun BringIntoViewRequester.bringIntoView(
    coordinates: LayoutCoordinates? = null,
    offset: Float = 0f
) {
    // The rectangle is in local coordinates and starts at top 0, so with a 120 px tall field and a
    // 112 px offset the requested area runs from 112 to 232 px. Null coordinates leave rect null,
    // and the requester is then asked with no rectangle.
    val rect = coordinates?.size?.toSize()?.toRect()
    bringIntoView(
        rect?.copy(
            top = rect.top + offset,
            bottom = rect.bottom + offset
        )
    )
}
