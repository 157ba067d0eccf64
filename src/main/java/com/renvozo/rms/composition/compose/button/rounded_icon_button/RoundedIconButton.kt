/*
 * Renders a clickable icon inside a shaped, filled box and can paint a red badge dot over its
 * top-right corner. The icon takes its tint from LocalContentColor, which the button sets from
 * contentColor. When the button is disabled, both the container color and the content color are
 * drawn at alpha 0.6.
 */
package com.renvozo.rms.composition.compose.button.rounded_icon_button

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.material3.ripple
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.renvozo.rms.compose.theme.lightRed
import com.renvozo.rms.compose.theme.textFieldDarkModeColor

val ROUNDED_ICON_BUTTON_SIZE = 40.dp

/**
 * The default container color follows the system dark theme, not the app theme; in light mode it
 * is onBackground at 5% alpha.
 */
@Composable
fun RoundedIconButton(
    onClick: () -> Unit,
    size: Dp = ROUNDED_ICON_BUTTON_SIZE,
    shape: CornerBasedShape = MaterialTheme.shapes.medium,
    containerColor: Color = if (isSystemInDarkTheme()) textFieldDarkModeColor else MaterialTheme.colorScheme.onBackground.copy(0.05f),
    contentColor: Color = LocalContentColor.current,
    rippleColor: Color = Color.Unspecified,
    enabled: Boolean = true,
    badged: Boolean = false,
    icon: @Composable () -> Unit,
) {
    val lightRedColor = lightRed
    // drawWithContent sits outside clip, so the badge is not cut by the shape; clip comes before
    // clickable and background, so the bounded ripple and the fill stay inside the shape.
    Box(
        modifier = Modifier
            .drawWithContent {
                // Drawing the inner content first puts the dot on top of the fill and the icon.
                drawContent()
                // Badge dot near the top-right corner
                if (badged) {
                    // For the default 40dp width, radius is 4dp and the center lands at x = 40 - 4
                    // + 2 = 38dp, y = 4dp, so the dot overhangs the right edge by 2dp.
                    val radius = this.size.width / 10
                    drawCircle(
                        color = lightRedColor,
                        radius = radius,
                        center = Offset(this.size.width - radius + radius / 2, radius)
                    )
                }
            }
            .size(size)
            .clip(shape)
            .clickable(
                enabled = enabled,
                onClick = onClick,
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(
                    bounded = true,
                    radius = size,
                    color = rippleColor
                ),
                role = Role.Button,
            )
            .background(
                color = containerColor.copy(
                    alpha = if (enabled) containerColor.alpha else 0.6f
                )
            ),
        contentAlignment = Alignment.Center
    ) {
        // The disabled alpha of 0.6 replaces the color's own alpha rather than scaling it.
        CompositionLocalProvider(
            LocalContentColor provides contentColor.copy(
                alpha = if (enabled) contentColor.alpha else 0.6f
            )
        ) {
            icon()
        }
    }
}
