/*
 * Fills the screen with a theme-colored Surface, inset from the status and navigation bars, and
 * draws the caller's content inside it.
 */
package com.renvozo.rms.compose.components.layout

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun TLTDrawerScaffold(
    content: @Composable () -> Unit,
) {
    val backgroundColor = MaterialTheme.colorScheme.background

    // The background comes before the bar paddings, so the color also covers the system bar areas
    // while the content stays inset.
    Surface(
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundColor)
            .statusBarsPadding()
            .navigationBarsPadding(),
        color = backgroundColor,
        contentColor = contentColorFor(backgroundColor),
    ) { content() }
}
