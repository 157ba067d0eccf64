/*
 * Supplies the body that an animated button switches between, keyed on a loading flag; the holder
 * keeps the title slot, and each invocation inside an AnimatedContentScope composes exactly one
 * branch.
 */
package com.renvozo.rms.compose.components.buttons

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlin.jvm.internal.Lambda

// Button content: a progress spinner while loading, otherwise the title in the label text style.
internal class TLTButtonAnimatedContentLambda(
    private val title: @Composable RowScope.() -> Unit,
) : Lambda<Unit>(4) {
    @Composable
    operator fun AnimatedContentScope.invoke(
        isLoading: Boolean,
    ) {
        // Only isLoading picks the branch, so the title is not composed at all while loading.
        if (isLoading) {
            // 22dp plus 4dp vertical padding on each side gives the spinner 30dp of height; it
            // takes LocalContentColor so it matches the surrounding content.
            CircularProgressIndicator(
                modifier = Modifier
                    .padding(vertical = 4.dp)
                    .size(22.dp),
                color = LocalContentColor.current,
                strokeWidth = 2.dp,
            )
        } else {
            // Overrides LocalTextStyle for the title slot only, so text inside uses labelLarge
            // unless it sets its own style.
            CompositionLocalProvider(
                LocalTextStyle provides MaterialTheme.typography.labelLarge,
                content = TLTButtonLabelContent(title),
            )
        }
    }
}
