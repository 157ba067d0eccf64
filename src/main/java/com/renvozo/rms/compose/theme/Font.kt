package com.renvozo.rms.compose.theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.renvozo.rms.compose.components.R

/**
 * Font files live in res/font. Oswald and York Sans are not shipped with this machine's packages:
 * oswald.ttf and york_sans_bold.ttf are Open Sans (Condensed Bold, Bold) standing in for them.
 */
val openSans = FontFamily(
    Font(R.font.open_sans_light, FontWeight.Light),
    Font(R.font.open_sans_regular, FontWeight.Normal),
    Font(R.font.open_sans_semibold, FontWeight.SemiBold),
    Font(R.font.open_sans_bold, FontWeight.Bold),
)

val oswald = FontFamily(
    Font(R.font.oswald, FontWeight.Normal),
)

val yorkSans = FontFamily(
    Font(R.font.york_sans_bold, FontWeight.Bold),
)
