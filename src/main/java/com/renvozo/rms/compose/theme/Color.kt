package com.renvozo.rms.compose.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

val primaryColor = Color(0xFF0054A6)
val primaryDarkColor = Color(0xFF4D9BE6)

val errorColor = Color(0xFFE5484D)
val errorDarkColor = Color(0xFFFF6369)

val lightGreen = Color(0xFF30A46C)
val lightRed = Color(0xFFE5484D)
val lightYellow = Color(0xFFF5A524)
val colorPending = Color(0xFFF76B15)
val orangeUI = Color(0xFFFF8A00)

val black600 = Color(0xFF6F6F6F)
val black700 = Color(0xFF4A4A4A)
val black800 = Color(0xFF2B2B2B)

val backgroundLight = Color(0xFFFFFFFF)
val backgroundDark = Color(0xFF121212)
val surfaceDark = Color(0xFF1C1C1E)

/** Fill of text fields, cards and buttons on a dark background. */
val textFieldDarkModeColor = Color(0xFF2C2C2E)

private val downloadColor = Color(0xFF3E63DD)
private val downloadDarkColor = Color(0xFF7B93FD)
private val uploadColor = Color(0xFF8E4EC6)
private val uploadDarkColor = Color(0xFFBF7AF0)

@Composable
fun GetDownloadColor(): Color = if (isSystemInDarkTheme()) downloadDarkColor else downloadColor

@Composable
fun GetUploadColor(): Color = if (isSystemInDarkTheme()) uploadDarkColor else uploadColor
