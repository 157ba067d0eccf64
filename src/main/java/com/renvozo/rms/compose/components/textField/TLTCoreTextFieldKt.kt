/*
 * Draws a styled text input on top of BasicTextField, with a floating label, optional leading and
 * trailing icon slots, a placeholder, a colored border and an optional tap overlay. The caller
 * owns the text as a TextFieldValue and receives each edit through onValueChange. A remembered
 * hasFocus flag, set by the focus modifier, drives the animated label color, size and offset and
 * the border color and width. The same flag starts a delayed scroll that brings the field into
 * view. Layout coordinates and measured height are captured in onGloballyPositioned. The scroll
 * uses the coordinates, and the click overlay uses the height so it covers the field's real size.
 */
package com.renvozo.rms.compose.components.textField

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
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
import androidx.compose.runtime.setValue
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
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.renvozo.rms.compose.components.modifier.clickableWithoutIndication

import kotlinx.coroutines.delay

/**
 * Alpha applied to both icon slots while the field is enabled; a disabled field drops them to
 * 0.2f.
 */
public const val TLT_TEXT_FIELD_ICON_BUTTON_ENABLED_ALPHA: Float = 0.6f

/**
 * Minimum height of the decoration box and of the label/text column. It is also the starting value
 * of textHeight before the first layout and the base of the scroll padding.
 */
public val TLT_TEXT_FIELD_HEIGHT: Dp = 50.dp

/**
 * focusRequester and interactionSource default to remembered instances, so a caller can pass its
 * own to move focus or observe presses. singleLine, minLines and maxLines are forwarded unchanged
 * to BasicTextField and also pick the padding and placeholder alignment below.
 */
@Composable
public fun TLTCoreTextField(
    modifier: Modifier = Modifier,
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    onDone: () -> Unit = {},
    onClick: (() -> Unit)? = null,
    label: String? = null,
    state: TextFieldState? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    placeholder: (@Composable () -> Unit)? = null,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    readOnly: Boolean = false,
    enabled: Boolean = true,
    singleLine: Boolean = true,
    minLines: Int = 1,
    maxLines: Int = 1,
    focusRequester: FocusRequester = remember { FocusRequester() },
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    unfocusedBorderColor: Color = getTLTTextFieldUnfocusedBorderColor(),
) {
    val density = LocalDensity.current
    // Holds the measured field height in dp, replaced after each layout pass; until then the
    // overlay uses the 50.dp default.
    var textHeight by remember { mutableStateOf(TLT_TEXT_FIELD_HEIGHT) }

    // Extra room below the field when it is scrolled into view: 50.dp + 8.dp = 58.dp converted to
    // pixels, so 159.5 px at density 2.75.
    val bottomPadding = with(LocalDensity.current) {
        (TLT_TEXT_FIELD_HEIGHT + 8.dp).toPx()
    }

    var hasFocus by remember { mutableStateOf(false) }

    // Focused gives primary; unfocused gives onBackground at 0.4 alpha when enabled and 0.2 when
    // disabled. The animated labelColor follows this target.
    val defaultTextColor = if (hasFocus) MaterialTheme.colorScheme.primary else
        MaterialTheme.colorScheme.onBackground.copy(0.4f.takeIf { enabled } ?: 0.2f)

    val labelColor by animateColorAsState(
        targetValue = defaultTextColor,
        label = "animation_label_color"
    )

    // Border color and width come from shared helpers fed with the same focus flag and state, so
    // they change together with the label.
    val borderColor by animateTLTTextFieldBorderColor(hasFocus, state, enabled, unfocusedBorderColor)

    val borderWidth by animateTLTTextFieldBorderWidth(hasFocus, state)

    // The label floats once the field is focused or has text: it animates to 12sp with no offset.
    // An empty, unfocused field shows it at 13sp pushed 8.dp down.
    val labelFontSize by animateFloatAsState(
        targetValue = if (hasFocus || value.text.isNotEmpty()) 12f else 13f,
        label = "animation_label_size"
    )

    val labelOffset by animateDpAsState(
        targetValue = if (hasFocus || value.text.isNotEmpty()) 0.dp else 8.dp,
        label = "animation_label_offset"
    )

    // Stays null until the first onGloballyPositioned call, so a scroll requested before layout
    // gets null coordinates.
    var coordinates by remember { mutableStateOf<LayoutCoordinates?>(null) }
    val requester = remember { BringIntoViewRequester() }

    // Once the field gains focus, give the keyboard time to appear, then scroll the field into view
    LaunchedEffect(hasFocus) {
        // The effect restarts whenever hasFocus changes. Losing focus within the 300 ms cancels
        // the pending delay, so no scroll happens.
        if (hasFocus) {
            delay(300L)
            requester.bringIntoView(coordinates, bottomPadding)
        }
    }

    // These modifiers come before the caller's modifier at 151, so the focus callback and position
    // tracking are always attached whatever the caller passes.
    val textFieldModifier = Modifier
        .onGloballyPositioned { layoutCoordinates ->
            coordinates = layoutCoordinates
            // Converts the pixel height with the current density; for example 165 px at density
            // 3.0 gives 55.dp.
            textHeight = with(density) { layoutCoordinates.size.height.toDp() }
        }
        .bringIntoViewRequester(requester)
        .textFieldFocusModifier(focusRequester) { focus ->
            hasFocus = focus.hasFocus
        }

    // Background and shape are shared by the decoration box and the click overlay, so the
    // overlay's clip matches the drawn outline.
    val backgroundColor = getTLTTextFieldBackgroundColor(enabled)
    val shape = getTLTTextFieldShape()

    val localFocusManager = LocalFocusManager.current

    // 48.dp is reserved on a side that has an icon, matching the 48.dp icon rows, so text never
    // runs under the icon. Vertical 8.dp is added only for multi-line fields with minLines above
    // 1. A leading icon on a single-line field gives start 48, end 16, top and bottom 0.
    val contentPadding: PaddingValues = PaddingValues(
        start = 48.dp.takeIf { leadingIcon != null } ?: 16.dp,
        top = (8.dp.takeIf { minLines > 1 && !singleLine } ?: 0.dp),
        end = 48.dp.takeIf { trailingIcon != null } ?: 16.dp,
        bottom = (8.dp.takeIf { minLines > 1 && !singleLine } ?: 0.dp)
    )

    Column {
        Box {
            val inputModifier = textFieldModifier
                .then(modifier)
                .then(
                    when {
                        // Enter in a multi-line field is consumed and keeps the focus on the field
                        singleLine.not() -> Modifier.onKeyEvent { keyEvent ->
                            when (keyEvent.nativeKeyEvent.keyCode) {
                                android.view.KeyEvent.KEYCODE_ENTER -> {
                                    focusRequester.requestFocus()
                                    true
                                }
                                else -> false
                            }
                        }
                        else -> Modifier
                    }
                )

            val cursorBrush = SolidColor(MaterialTheme.colorScheme.primary)

            // Entered text uses full onBackground when enabled and 0.4 alpha when disabled.
            val textStyle = MaterialTheme.typography.bodyMedium
                .copy(color = MaterialTheme.colorScheme.onBackground.copy(1f.takeIf { enabled } ?: 0.4f))

            // The caller's onDone runs first, then focus is cleared with force = true. Focus is
            // released even if a focused child would otherwise keep it, which lets the label and
            // border animate back.
            val keyboardActions = KeyboardActions(
                onDone = {
                    onDone()
                    localFocusManager.clearFocus(true)
                }
            )

            BasicTextField(
                value = value,
                onValueChange = onValueChange,
                modifier = inputModifier,
                enabled = enabled,
                readOnly = readOnly,
                textStyle = textStyle,
                keyboardOptions = keyboardOptions,
                keyboardActions = keyboardActions,
                singleLine = singleLine,
                maxLines = maxLines,
                minLines = minLines,
                visualTransformation = visualTransformation,
                interactionSource = interactionSource,
                cursorBrush = cursorBrush,
                decorationBox = { innerTextField ->
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .heightIn(min = TLT_TEXT_FIELD_HEIGHT)
                            .background(
                                color = backgroundColor,
                                shape = shape
                            )
                            .border(
                                border = BorderStroke(
                                    width = borderWidth,
                                    color = borderColor
                                ),
                                shape = shape
                            ),
                    ) {
                        // Icons are overlaid in the Box at the start edge rather than laid out in
                        // a row. The contentPadding start inset is what keeps the text clear of
                        // them.
                        if (leadingIcon != null) {
                            Box(
                                modifier = Modifier
                                    .align(Alignment.CenterStart)
                                    .alpha(TLT_TEXT_FIELD_ICON_BUTTON_ENABLED_ALPHA.takeIf { enabled } ?: 0.2f)
                            ) {
                                Row(
                                    modifier = Modifier.width(48.dp),
                                    horizontalArrangement = Arrangement.Center,
                                    verticalAlignment = Alignment.Top
                                ) {
                                    leadingIcon()
                                }
                            }
                        }
                        // Stacks the label above the inner text field and centers the pair
                        // vertically within the minimum height.
                        Column(
                            modifier = Modifier
                                .heightIn(min = TLT_TEXT_FIELD_HEIGHT)
                                .padding(contentPadding),
                            verticalArrangement = Arrangement.Center
                        ) {
                            if (label != null) {
                                Text(
                                    text = label,
                                    modifier = Modifier.offset(y = labelOffset),
                                    style = MaterialTheme.typography.labelLarge,
                                    color = labelColor,
                                    fontSize = labelFontSize.sp,
                                    textAlign = TextAlign.Start
                                )
                            }
                            innerTextField()
                        }
                        // Shown only while the text is empty, with the same padding as the text.
                        // It is centered for single-line fields and pinned to the top for
                        // multi-line ones.
                        if (placeholder != null && value.text.isEmpty()) {
                            Box(
                                modifier = Modifier
                                    .align(if (singleLine) Alignment.CenterStart else Alignment.TopStart)
                                    .padding(contentPadding)
                            ) {
                                placeholder()
                            }
                        }
                        // Mirrors the leading slot at the end edge; the 48.dp end inset of
                        // contentPadding keeps text from reaching it.
                        if (trailingIcon != null) {
                            Box(
                                modifier = Modifier
                                    .align(Alignment.CenterEnd)
                                    .alpha(TLT_TEXT_FIELD_ICON_BUTTON_ENABLED_ALPHA.takeIf { enabled } ?: 0.2f)
                            ) {
                                Row(
                                    modifier = Modifier.width(48.dp),
                                    horizontalArrangement = Arrangement.Center,
                                    verticalAlignment = Alignment.Top,
                                ) {
                                    trailingIcon()
                                }
                            }
                        }
                    }
                }
            )
            // Overlay that takes the taps on the field when a click handler is given
            if (enabled && onClick != null) {
                // Declared after BasicTextField in the same Box, so it is drawn on top and
                // receives taps first. Its width fills the Box, and its height comes from the last
                // measured textHeight, clipped to the field shape.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(textHeight)
                        .clip(shape)
                        .clickableWithoutIndication(
                            onClick = { onClick() }
                        )
                )
            }
        }
        // Called on state even when it is null, so Label's receiver accepts a missing state; it is
        // placed below the field inside the outer Column.
        state.Label()
    }
}
