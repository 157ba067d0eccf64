package com.renvozo.rms.compose.components.extensions.modifier

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import com.renvozo.rms.compose.components.modifier.clickableWithoutIndication

/**
 * While `isLoading` is true, draws `backgroundColor` (if given) over the content
 * and adds a no-op click handler without indication.
 */
@Composable
fun Modifier.loadingOverlay(
    backgroundColor: Color? = null,
    isLoading: Boolean = true,
): Modifier = composed {
    // When not loading, the modifier is returned unchanged, so no draw or click handling is added.
    when {
        isLoading -> this
            .drawWithContent {
                // Content is drawn first so the rectangle lands on top of it.
                drawContent()
                // With a null color nothing is drawn; only the click handler is added.
                backgroundColor?.let {
                    drawRect(it)
                }
            }
            .then(then(clickableWithoutIndication(enabled = false, onClick = {})))
        else -> this
    }
}
