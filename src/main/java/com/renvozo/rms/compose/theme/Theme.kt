package com.renvozo.rms.compose.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

private val LightColorScheme = lightColorScheme(
    primary = primaryColor,
    onPrimary = Color.White,
    secondary = primaryColor,
    onSecondary = Color.White,
    error = errorColor,
    onError = Color.White,
    background = backgroundLight,
    onBackground = Color.Black,
    surface = backgroundLight,
    onSurface = Color.Black,
)

private val DarkColorScheme = darkColorScheme(
    primary = primaryDarkColor,
    onPrimary = Color.White,
    secondary = primaryDarkColor,
    onSecondary = Color.White,
    error = errorDarkColor,
    onError = Color.White,
    background = backgroundDark,
    onBackground = Color.White,
    surface = surfaceDark,
    onSurface = Color.White,
)

@Composable
fun RenvozoTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit,
) {
    MaterialTheme(
        colorScheme = if (darkTheme) DarkColorScheme else LightColorScheme,
        typography = RenvozoTypography,
        content = content,
    )
}
