/*
 * Maps the input field's own keyboard type to the matching Compose KeyboardType: Text to Text and
 * Number to Number.
 */
package com.renvozo.rms.composition.extensions

import androidx.compose.ui.text.input.KeyboardType
import com.renvozo.rms.features.common.text_field.InputField

internal fun InputField.KeyboardType.toCompose(): KeyboardType =
    when (this) {
        is InputField.KeyboardType.Text -> KeyboardType.Text
        is InputField.KeyboardType.Number -> KeyboardType.Number
    }
