/*
 * Defines the app's text styles: a private 16sp regular base style, two standalone title styles,
 * and a Material 3 typography set named RenvozoTypography. Every style is a copy of the base, so
 * any property a copy leaves out, such as the openSans font family, comes from the base. Each line
 * height is written as a base number plus a gap, for example headlineSmall's 24 + 8 gives 32sp.
 */
package com.renvozo.rms.compose.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Base for every style below, so changing a value here affects every property that a copy does not
 * override.
 */
private val DefaultTextStyle = TextStyle(
    fontSize = 16.sp,
    fontWeight = FontWeight.W400,
    fontFamily = openSans,
    letterSpacing = 0.sp,
    lineHeight = 24.sp,
)

/**
 * Keeps every base value except the weight, which becomes SemiBold, so it is a 16sp/24sp semibold
 * style.
 */
val titleTextStyle = DefaultTextStyle.copy(
    fontSize = 16.sp,
    fontWeight = FontWeight.SemiBold,
    fontFamily = openSans,
    letterSpacing = 0.sp,
    lineHeight = 24.sp,
)

/**
 * At 22sp with a 24sp line height, lines get only 2sp of spacing, much tighter than the +8 used in
 * the display and headline styles.
 */
val primaryTitleTextStyle = DefaultTextStyle.copy(
    fontSize = 22.sp,
    fontWeight = FontWeight.SemiBold,
    fontFamily = openSans,
    letterSpacing = 0.sp,
    lineHeight = 24.sp,
)

/**
 * Passed as a Material 3 Typography, so components that read the theme's typography pick these
 * styles by slot name.
 */
val RenvozoTypography = Typography(
    // Title
    displayLarge = DefaultTextStyle.copy(
        fontSize = 57.sp,
        fontWeight = FontWeight.W400,
        letterSpacing = (-0.2).sp,
        lineHeight = (56 + 8).sp,
    ),
    displayMedium = DefaultTextStyle.copy(
        fontSize = 45.sp,
        fontWeight = FontWeight.W400,
        letterSpacing = 0.sp,
        lineHeight = (44 + 8).sp,
    ),
    displaySmall = DefaultTextStyle.copy(
        fontSize = 36.sp,
        fontWeight = FontWeight.W400,
        letterSpacing = 0.sp,
        lineHeight = (36 + 8).sp,
    ),
    headlineLarge = DefaultTextStyle.copy(
        fontSize = 32.sp,
        fontWeight = FontWeight.W400,
        letterSpacing = 0.sp,
        lineHeight = (32 + 8).sp,
    ),
    headlineMedium = DefaultTextStyle.copy(
        fontSize = 28.sp,
        fontWeight = FontWeight.W400,
        letterSpacing = 0.sp,
        lineHeight = (28 + 8).sp,
    ),
    headlineSmall = DefaultTextStyle.copy(
        fontSize = 24.sp,
        fontWeight = FontWeight.W400,
        letterSpacing = 0.sp,
        lineHeight = (24 + 8).sp,
    ),
    // Topic Titles
    titleLarge = DefaultTextStyle.copy(
        fontSize = 20.sp,
        fontWeight = FontWeight.W400,
        letterSpacing = 0.sp,
        lineHeight = (20 + 8).sp,
    ),
    titleMedium = DefaultTextStyle.copy(
        fontSize = 16.sp,
        fontWeight = FontWeight.W600,
        letterSpacing = 0.2.sp,
        lineHeight = (16 + 8).sp,
    ),
    titleSmall = DefaultTextStyle.copy(
        fontSize = 14.sp,
        fontWeight = FontWeight.W600,
        letterSpacing = 0.1.sp,
        lineHeight = (14 + 6).sp,
    ),
    // Body
    bodyLarge = DefaultTextStyle.copy(
        fontSize = 15.sp,
        fontWeight = FontWeight.W400,
        letterSpacing = 0.5.sp,
        lineHeight = (16 + 8).sp,
    ),
    bodyMedium = DefaultTextStyle.copy(
        fontSize = 13.sp,
        fontWeight = FontWeight.W400,
        letterSpacing = 0.2.sp,
        lineHeight = (12 + 8).sp,
    ),
    bodySmall = DefaultTextStyle.copy(
        fontSize = 12.sp,
        fontWeight = FontWeight.W400,
        letterSpacing = 0.4.sp,
        lineHeight = (12 + 4).sp,
    ),
    // Badges
    labelLarge = DefaultTextStyle.copy(
        fontSize = 14.sp,
        fontWeight = FontWeight.W600,
        letterSpacing = 0.1.sp,
        lineHeight = (14 + 6).sp,
    ),
    labelMedium = DefaultTextStyle.copy(
        fontSize = 12.sp,
        fontWeight = FontWeight.W600,
        letterSpacing = 0.5.sp,
        lineHeight = (12 + 4).sp,
    ),
    labelSmall = DefaultTextStyle.copy(
        fontSize = 11.sp,
        fontWeight = FontWeight.W600,
        letterSpacing = 0.5.sp,
        lineHeight = (11 + 5).sp,
    ),
)
