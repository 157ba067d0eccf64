package com.renvozo.rms.compose.components.buttons

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** AnimatedContent content of a button with a composable title: spinner while loading, else title. */
internal fun tltButtonTitle(
    title: @Composable RowScope.() -> Unit,
): @Composable AnimatedContentScope.(Boolean) -> Unit {
    val lambda = TLTButtonAnimatedContentLambda(title)
    return { isLoading -> with(lambda) { invoke(isLoading) } }
}

/** Content of a button with a text title and an optional leading icon before it. */
internal fun tltButtonLeading(
    title: String,
    leading: (@Composable () -> Unit)?,
): @Composable AnimatedContentScope.(Boolean) -> Unit = tltButtonTitle {
    if (leading != null) {
        leading()
        Spacer(modifier = Modifier.width(8.dp))
    }
    Text(text = title)
}

/** The same as [tltButtonLeading], for buttons whose colours the caller chooses. */
internal fun tlBButtonLeadingColored(
    title: String,
    leading: (@Composable () -> Unit)?,
): @Composable AnimatedContentScope.(Boolean) -> Unit = tltButtonLeading(title, leading)

/** Lays the title out in a row, centred vertically. */
internal fun TLTButtonLabelContent(
    title: @Composable RowScope.() -> Unit,
): @Composable () -> Unit = {
    Row(verticalAlignment = Alignment.CenterVertically) {
        title()
    }
}
