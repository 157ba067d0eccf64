package com.renvozo.rms.compose.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** Colours read from the current MaterialTheme, grouped by role. */
object TLTColor {
    val text = Text

    object Text {
        val primary: Color
            @Composable @ReadOnlyComposable get() = MaterialTheme.colorScheme.onBackground
        val secondary: Color
            @Composable @ReadOnlyComposable get() = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.6f)
    }
}

object TLTDimensions {
    val spaces = Spaces

    object Spaces {
        val space4: Dp = 4.dp
        val space8: Dp = 8.dp
        val space12: Dp = 12.dp
        val space16: Dp = 16.dp
        val space24: Dp = 24.dp
        val space32: Dp = 32.dp
    }
}

/** Type scale entries: each carries its font size and the style it is drawn with. */
enum class TLTTypoScale(val size: TextUnit, val style: TextStyle) {
    LabelMediumYorkSansBold(
        12.sp,
        TextStyle(fontFamily = yorkSans, fontWeight = FontWeight.Bold, fontSize = 12.sp, lineHeight = 16.sp),
    ),
}

object TLTTypography {
    val Headline4 = TextStyle(
        fontFamily = openSans,
        fontWeight = FontWeight.SemiBold,
        fontSize = 20.sp,
        lineHeight = 28.sp,
        letterSpacing = 0.sp,
    )
}
