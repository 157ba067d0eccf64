/*
 * Models a text field's status message as a text plus its color. Error and Warning take fixed
 * theme colors, while Custom accepts any color.
 */
package com.renvozo.rms.compose.components.textField

import androidx.compose.ui.graphics.Color
import com.renvozo.rms.compose.theme.errorColor
import com.renvozo.rms.compose.theme.lightYellow

sealed class TextFieldState(
    open val color: Color,
    open val text: String,
) {
    /**
     * The color passed up here is the companion's errorColor.
     */
    data class Error(override val text: String) : TextFieldState(color, text) {
        companion object {
            val color = errorColor
        }
    }

    data class Custom(override val text: String, override val color: Color) : TextFieldState(color, text)

    data class Warning(override val text: String) : TextFieldState(lightYellow, text)
}
