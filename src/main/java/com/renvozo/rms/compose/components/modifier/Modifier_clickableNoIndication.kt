/*
 * Adds click handling to a modifier with no ripple or other visual press feedback.
 */
package com.renvozo.rms.compose.components.modifier

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

@Composable
fun Modifier.clickableWithoutIndication(
    enabled: Boolean = true,
    onClick: () -> Unit
): Modifier {
    // Remembering the interaction source keeps one instance across recompositions, so the
    // clickable is not handed a new source each time.
    val interactionSource = remember { MutableInteractionSource() }
    return this.clickable(
        interactionSource = interactionSource,
        indication = null,
        enabled = enabled,
        onClick = onClick
    )
}
