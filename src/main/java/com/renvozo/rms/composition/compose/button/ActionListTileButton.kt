/*
 * Draws a full-width tappable list row with a leading icon, a one-line title and an optional
 * trailing disclosure indicator. ActionListTileButton wraps a Painter in a 24 dp Icon slot and
 * passes every other argument unchanged to the private _actionListTile. That function derives one
 * content color from the tile type and the enabled flag and applies it to the icon, the title and
 * the indicator. Destructive tiles use a red base color and an error-tinted ripple, and disabled
 * tiles drop click handling entirely.
 */
package com.renvozo.rms.composition.compose.button

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ripple
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.renvozo.rms.R
import com.renvozo.rms.compose.theme.lightRed
import com.renvozo.rms.composition.compose.common.DisclosureIndicator
import com.renvozo.rms.composition.presentation.RenvozoThemeWrapper

/**
 * Public entry point; contentDescription applies only to the leading icon, and leaving it null
 * marks that icon as decorative.
 */
@Composable
fun ActionListTileButton(
    leadingIcon: Painter,
    title: String,
    contentDescription: String? = null,
    type: ActionListTileType = ActionListTileType.REGULAR,
    horizontalPadding: Dp = 16.dp,
    enabled: Boolean = true,
    showDisclosureIndicator: Boolean = false,
    onClick: () -> Unit
) {
    _actionListTile(
        leading = {
            Icon(
                painter = leadingIcon,
                contentDescription = contentDescription,
                modifier = Modifier.size(24.dp)
            )
        },
        title = title,
        type = type,
        horizontalPadding = horizontalPadding,
        enabled = enabled,
        showDisclosureIndicator = showDisclosureIndicator,
        onClick = onClick
    )
}

/**
 * Takes the leading element as a composable slot rather than a Painter, so the caller decides how
 * it is drawn while this function controls its color.
 */
@Composable
private fun _actionListTile(
    leading: @Composable () -> Unit,
    title: String,
    type: ActionListTileType = ActionListTileType.REGULAR,
    horizontalPadding: Dp = 16.dp,
    enabled: Boolean = true,
    showDisclosureIndicator: Boolean = false,
    onClick: () -> Unit
) {
    // Disabled tiles are drawn at half the usual opacity
    val alpha = (if (type == ActionListTileType.DESTRUCTIVE) 1f else 0.85f) / (if (enabled) 1 else 2)
    // Regular tiles start from the surrounding content color, so they follow whatever theme or
    // parent currently provides it.
    val baseColor = if (type == ActionListTileType.DESTRUCTIVE) lightRed else LocalContentColor.current
    // copy replaces the base color's own alpha instead of multiplying it: a regular disabled tile
    // ends at 0.85 / 2 = 0.425, and a destructive enabled tile ends at 1.0.
    val color = baseColor.copy(alpha = alpha)
    val rippleColor = if (type == ActionListTileType.DESTRUCTIVE) {
        MaterialTheme.colorScheme.error.copy(alpha = 0.5f)
    } else {
        // Unspecified lets the ripple fall back to its default color instead of a fixed tint.
        Color.Unspecified
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .then(
                if (enabled) {
                    // Clickable is attached only when enabled, so a disabled tile shows no ripple
                    // and never calls onClick; the interaction source is remembered so it survives
                    // recomposition.
                    Modifier.clickable(
                        indication = ripple(color = rippleColor),
                        interactionSource = remember { MutableInteractionSource() },
                        onClick = { onClick() }
                    )
                } else {
                    Modifier
                }
            )
    ) {
        // The 12 dp vertical padding and the 16 dp gaps between icon, title and indicator are
        // fixed; only the horizontal padding comes from the caller.
        Row(
            modifier = Modifier.padding(horizontal = horizontalPadding, vertical = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Providing the derived color here makes the Icon, which tints from LocalContentColor
            // by default, match the title's color and alpha.
            CompositionLocalProvider(LocalContentColor provides color) {
                leading()
                // weight(1f) gives the title the leftover width, which pushes the indicator to the
                // trailing edge and ellipsizes long titles on a single line.
                Text(
                    text = title,
                    modifier = Modifier.weight(1f),
                    color = color,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.labelMedium.copy(
                        fontSize = 13.sp,
                        fontWeight = FontWeight.W500
                    )
                )
                if (showDisclosureIndicator) {
                    // The indicator receives the enabled flag as an argument rather than the
                    // derived color.
                    DisclosureIndicator(size = 16.dp, enabled = enabled)
                }
            }
        }
    }
}

/**
 * Renders three sample tiles: a disabled destructive tile, an enabled regular tile with the
 * disclosure indicator, and an enabled destructive tile.
 */
@Composable
private fun ActionListTileButtonPreview() {
    // The theme wrapper supplies the MaterialTheme colors and typography that the tile reads.
    RenvozoThemeWrapper {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            ActionListTileButton(
                leadingIcon = painterResource(R.drawable.add_28),
                title = "Settings",
                enabled = false,
                type = ActionListTileType.DESTRUCTIVE,
                onClick = {}
            )
            ActionListTileButton(
                leadingIcon = painterResource(R.drawable.add_28),
                title = "Name",
                enabled = true,
                showDisclosureIndicator = true,
                type = ActionListTileType.REGULAR,
                onClick = {}
            )
            ActionListTileButton(
                leadingIcon = painterResource(R.drawable.add_28),
                title = "Logout",
                enabled = true,
                type = ActionListTileType.DESTRUCTIVE,
                onClick = {}
            )
        }
    }
}
