/*
 * Draws a 40 dp circular icon button with a tinted fill, an optional error-coloured dot near its
 * top-right edge, and dimming when disabled. The public FilledActionButton resolves the paddings,
 * with the end padding chosen from the type, and forwards everything to the private FilledButton.
 * FilledButton builds the modifier chain and supplies the icon's content colour.
 */
package com.renvozo.rms.compose.components.buttons

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ripple
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.renvozo.rms.compose.theme.textFieldDarkModeColor
import kotlin.math.cos
import kotlin.math.sin

@Composable
fun FilledActionButton(
    onClick: () -> Unit,
    badged: Boolean = false,
    enabled: Boolean = true,
    type: FilledActionButtonType = FilledActionButtonType.STANDARD,
    startPadding: Dp = 8.dp,
    endPadding: Dp = if (type == FilledActionButtonType.LAST) 12.dp else 0.dp,
    icon: @Composable () -> Unit,
) {
    // Only the resolved paddings reach FilledButton, so type matters here just through the default
    // endPadding: LAST gives 12 dp, STANDARD gives 0 dp.
    FilledButton(
        onClick = onClick,
        badged = badged,
        enabled = enabled,
        startPadding = startPadding,
        endPadding = endPadding,
        icon = icon
    )
}

@Composable
private fun FilledButton(
    onClick: () -> Unit,
    badged: Boolean = false,
    enabled: Boolean = true,
    type: FilledActionButtonType = FilledActionButtonType.STANDARD,
    startPadding: Dp = 8.dp,
    endPadding: Dp = if (type == FilledActionButtonType.LAST) 12.dp else 0.dp,
    icon: @Composable () -> Unit,
) {
    // Dark theme uses the shared dark text-field colour; otherwise onBackground at 5 % alpha gives
    // a faint fill.
    val containerColor =
        if (isSystemInDarkTheme()) textFieldDarkModeColor else MaterialTheme.colorScheme.onBackground.copy(
            0.05f
        )
    val iconColor =
        if (isSystemInDarkTheme()) MaterialTheme.colorScheme.primary else LocalContentColor.current
    val badgeColor = MaterialTheme.colorScheme.error

    val size: Dp = 40.dp
    val modifier = Modifier.padding(start = startPadding, end = endPadding)
    // Remembered so the ripple keeps its interaction state across recompositions.
    val interactionSource = remember { MutableInteractionSource() }

    // drawWithContent sits outside size, clip and alpha, so drawContent paints the dimmed, clipped
    // button while the badge drawn afterwards escapes the circle clip and stays fully opaque when
    // disabled.
    Box(
        modifier = modifier
            .drawWithContent {
                drawContent()
                if (badged) {
                    // Badge is placed on the button's outline at roughly 45 degrees (top-right)
                    val circleSize = this.size.width / 5f / 2
                    val radius = this.size.width / 2
                    val x = radius * cos(0.7854f)
                    val y = radius * sin(0.7854f)
                    // For a 40 px width: circleSize is 4 and radius is 20, so x = y ≈ 14.14, and
                    // with the center at (20, 20) the dot lands at about (32.14, 3.86).
                    drawCircle(
                        badgeColor,
                        circleSize.toFloat(),
                        Offset(
                            x = center.x + (x - circleSize / 2),
                            y = center.y - (y + circleSize / 2)
                        )
                    )
                }
            }
            .size(size)
            .clip(CircleShape)
            .alpha(if (enabled) 1f else 0.4f)
            .background(containerColor)
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(bounded = false, radius = size / 2),
                enabled = enabled,
                role = Role.Button,
                onClick = onClick
            ),
        contentAlignment = Alignment.Center
    ) {
        // Providing iconColor as LocalContentColor lets icons that read the current content
        // colour, such as a default-tinted Icon, take the theme-specific tint.
        CompositionLocalProvider(LocalContentColor provides iconColor) {
            icon()
        }
    }
}
