/*
 * Draws one tab as a chip whose fill fades between the theme's primary color and a muted
 * unselected color. The label stays on a single line. The unselected fill and the text color both
 * depend on the system dark theme.
 */
package com.renvozo.rms.compose.components.tab

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.graphics.Color

import com.renvozo.rms.compose.components.chip.TLTChip
import com.renvozo.rms.compose.components.chip.TLTChipTextStyle
import com.renvozo.rms.compose.theme.textFieldDarkModeColor

@Composable
fun TLTTabItem(
    isSelected: Boolean,
    onClick: () -> Unit,
    label: String
) {
    // A change of isSelected fades the fill linearly over 100 ms.
    val animateColor by animateColorAsState(
        targetValue = if (isSelected) {
            MaterialTheme.colorScheme.primary
        } else {
            unselectedTabItemColor
        },
        animationSpec = tween(durationMillis = 100, easing = LinearEasing)
    )
    // White text is used only for a selected tab in light theme. Dark theme always keeps the
    // default chip text style.
    val textStyle = if (isSystemInDarkTheme() || !isSelected) {
        TLTChipTextStyle()
    } else {
        TLTChipTextStyle().copy(color = Color.White)
    }
    TLTChip(
        containerColor = animateColor,
        onClick = onClick
    ) {
        Text(
            text = label,
            maxLines = 1,
            style = textStyle
        )
    }
}

/**
 * Dark theme uses textFieldDarkModeColor. Light theme uses onBackground at 5% alpha.
 */
val unselectedTabItemColor: Color
    @Composable get() = if (isSystemInDarkTheme()) {
    textFieldDarkModeColor
} else {
    MaterialTheme.colorScheme.onBackground.copy(alpha = 0.05f)
}
