package com.renvozo.rms.composition.compose.text_field

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

/**
 * Shows bare hex digits as a MAC address: "00005e0053" is drawn as "00:00:5E:00:53", with the
 * cursor kept on the same digit.
 */
class MACVisualTransformation : VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {
        val formatted = text.text.formattedMAC()
        val mapping = object : OffsetMapping {
            // A colon comes before every pair after the first one.
            override fun originalToTransformed(offset: Int): Int =
                (offset + (offset - 1).coerceAtLeast(0) / 2).coerceAtMost(formatted.length)

            override fun transformedToOriginal(offset: Int): Int =
                (offset - offset / 3).coerceAtMost(text.length)
        }
        return TransformedText(AnnotatedString(formatted), mapping)
    }
}
