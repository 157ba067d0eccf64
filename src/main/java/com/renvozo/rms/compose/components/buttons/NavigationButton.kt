/*
 * Shows a caller-supplied icon in an icon button whose content color follows the system theme, and
 * sends each click to the caller.
 */
package com.renvozo.rms.compose.components.buttons

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

@Composable
fun NavigationButton(onClick: () -> Unit, icon: @Composable () -> Unit) {
    // Dark mode overrides only the content color, using primary; light mode keeps every default.
    val contentColor = if (isSystemInDarkTheme()) {
        val themeIconColor = MaterialTheme.colorScheme.primary
        IconButtonDefaults.iconButtonColors(contentColor = themeIconColor)
    } else {
        IconButtonDefaults.iconButtonColors()
    }
    IconButton(onClick = { onClick() }, colors = contentColor) {
        icon()
    }
}
