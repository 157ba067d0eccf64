/*
 * Three overloads of a rounded Material 3 button that cannot be clicked while a loading flag is
 * set. Each one builds its colors from a single enabled color pair and derives the disabled colors
 * by changing the alpha: 0.4 in the system dark theme and 0.7 otherwise. Each click first clears
 * focus and then runs the caller's onClick. The button content runs through AnimatedContent keyed
 * on isLoading, with the per-state content built by tltButtonLeading, tltButtonTitle or
 * tlBButtonLeadingColored.
 */
package com.renvozo.rms.compose.components.buttons

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.renvozo.rms.compose.theme.lightRed
import com.renvozo.rms.compose.theme.primaryColor

/**
 * Text button whose fill and text colors come from TLTButtonType. Height defaults to 46dp, and it
 * stretches to full width unless fillWidth is false.
 */
@Composable
fun TLTButton(
    modifier: Modifier = Modifier,
    text: String = "",
    height: Dp = 46.dp,
    fillWidth: Boolean = true,
    isLoading: Boolean = false,
    isEnabled: Boolean = true,
    type: TLTButtonType = TLTButtonType.DEFAULT,
    leading: (@Composable () -> Unit)? = null,
    onClick: () -> Unit = {},
) {
    val focusManager = LocalFocusManager.current
    // Loading overrides isEnabled. For example, isEnabled = true with isLoading = true gives
    // false, so the button shows its disabled colors and ignores taps until loading ends.
    val enableState = isEnabled && !isLoading
    // copy(alpha = ...) later sets this alpha outright rather than scaling the existing one. A
    // fully opaque color becomes 40% opaque in dark theme and 70% in light theme.
    val disableColorAlpha = if (isSystemInDarkTheme()) 0.4f else 0.7f
    // DESTRUCTIVE uses lightRed from the theme file. NEUTRAL depends on the system dark-theme flag
    // rather than on MaterialTheme alone.
    val enabledColor: Color = when (type) {
        TLTButtonType.DEFAULT -> MaterialTheme.colorScheme.primary
        TLTButtonType.DESTRUCTIVE -> lightRed
        TLTButtonType.NEUTRAL -> {
            if (isSystemInDarkTheme()) MaterialTheme.colorScheme.surface
            else MaterialTheme.colorScheme.onPrimary.copy(alpha = 0.4f)
        }
    }
    // White text sits on the primary and red fills. NEUTRAL uses onSurface because its fill is
    // surface or a translucent onPrimary.
    val enabledTextColor = if (type != TLTButtonType.NEUTRAL) Color.White else MaterialTheme.colorScheme.onSurface

    // Focus is cleared forcibly before the caller's handler runs, so any focused field loses focus
    // even if onClick navigates away or changes state.
    Button(
        onClick = {
            focusManager.clearFocus(force = true)
            onClick()
        },
        modifier = modifier.height(height)
            .then(if (fillWidth) Modifier.fillMaxWidth() else Modifier),
        enabled = enableState,
        shape = RoundedCornerShape(12.dp),
        colors = ButtonDefaults.outlinedButtonColors(
            containerColor = enabledColor,
            contentColor = enabledTextColor,
            disabledContainerColor = enabledColor.copy(alpha = disableColorAlpha),
            disabledContentColor = enabledTextColor.copy(alpha = disableColorAlpha)
        ),
        content = {
            AnimatedContent(
                targetState = isLoading,
                label = "animation_loading",
                content = tltButtonLeading(text, leading)
            )
        }
    )
}

/**
 * Overload for a composable RowScope title. It has a fixed 46dp height, always fills the width,
 * and has no type or color parameters.
 */
@Composable
fun TLTButton(
    modifier: Modifier = Modifier,
    title: @Composable (RowScope.() -> Unit),
    isLoading: Boolean = false,
    isEnabled: Boolean = true,
    onClick: () -> Unit = {},
) {
    val focusManager = LocalFocusManager.current
    val enableState = isEnabled && !isLoading
    val disableColorAlpha = if (isSystemInDarkTheme()) 0.4f else 0.7f

    // The enabled fill is colorScheme.primary, while the disabled fill derives from primaryColor
    // in the theme file. The two only match if the scheme's primary equals that constant.
    Button(
        onClick = {
            focusManager.clearFocus(force = true)
            onClick()
        },
        modifier = modifier.height(46.dp)
            .fillMaxWidth(),
        enabled = enableState,
        shape = RoundedCornerShape(12.dp),
        colors = ButtonDefaults.outlinedButtonColors(
            containerColor = MaterialTheme.colorScheme.primary,
            contentColor = Color.White,
            disabledContainerColor = primaryColor.copy(alpha = disableColorAlpha),
            disabledContentColor = Color.White.copy(alpha = disableColorAlpha)
        ),
        content = {
            AnimatedContent(
                targetState = isLoading,
                label = "animation_loading",
                content = tltButtonTitle(title)
            )
        }
    )
}

/**
 * Overload where the caller picks containerColor and contentColor directly. The disabled variants
 * come from these two colors with the theme-dependent alpha.
 */
@Composable
fun TLTButton(
    modifier: Modifier = Modifier,
    text: String = "",
    height: Dp = 46.dp,
    fillWidth: Boolean = true,
    isLoading: Boolean = false,
    isEnabled: Boolean = true,
    containerColor: Color,
    contentColor: Color = Color.White,
    leading: (@Composable () -> Unit)? = null,
    onClick: () -> Unit = {},
) {
    val focusManager = LocalFocusManager.current
    // Same gate as the other overloads: a true isLoading disables the button regardless of
    // isEnabled.
    val enableState = isEnabled && !isLoading
    val disableColorAlpha = if (isSystemInDarkTheme()) 0.4f else 0.7f

    Button(
        onClick = {
            focusManager.clearFocus(force = true)
            onClick()
        },
        modifier = modifier.height(height)
            .then(if (fillWidth) Modifier.fillMaxWidth() else Modifier),
        enabled = enableState,
        shape = RoundedCornerShape(12.dp),
        colors = ButtonDefaults.outlinedButtonColors(
            containerColor = containerColor,
            contentColor = contentColor,
            disabledContainerColor = containerColor.copy(alpha = disableColorAlpha),
            disabledContentColor = contentColor.copy(alpha = disableColorAlpha)
        ),
        content = {
            AnimatedContent(
                targetState = isLoading,
                label = "animation_loading",
                content = tlBButtonLeadingColored(text, leading)
            )
        }
    )
}
