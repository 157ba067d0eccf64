/*
 * Shows a left-arrow icon inside a NavigationButton, which passes taps to the caller's onClick.
 * The icon tint can be set by the caller or falls back to a theme-based default.
 */
package com.renvozo.rms.composition.compose.button

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.renvozo.rms.compose.components.buttons.NavigationButton
import com.renvozo.rms.composition.R

@Composable
fun BackNavigationButton(
    color: Color = if (isSystemInDarkTheme()) {
        MaterialTheme.colorScheme.primary
    } else {
        LocalContentColor.current
    },
    onClick: () -> Unit
) {
    NavigationButton(
        onClick = onClick
    ) {
        Icon(
            painter = painterResource(id = R.drawable.arrow_left),
            contentDescription = "Back",
            tint = color
        )
    }
}
