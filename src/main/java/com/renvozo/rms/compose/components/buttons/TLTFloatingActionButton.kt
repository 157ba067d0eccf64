package com.renvozo.rms.compose.components.buttons

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * A primary-coloured floating button. Without [onClick] the button itself takes no taps, so its
 * content can hold several clickable parts.
 */
@Composable
fun TLTFloatingActionButton(
    modifier: Modifier = Modifier,
    elevation: Dp = 6.dp,
    onClick: (() -> Unit)? = null,
    content: @Composable () -> Unit,
) {
    val shape = RoundedCornerShape(16.dp)
    if (onClick != null) {
        Surface(
            onClick = onClick,
            modifier = modifier,
            shape = shape,
            color = MaterialTheme.colorScheme.primary,
            contentColor = Color.White,
            shadowElevation = elevation,
            content = { FabContent(content) },
        )
    } else {
        Surface(
            modifier = modifier,
            shape = shape,
            color = MaterialTheme.colorScheme.primary,
            contentColor = Color.White,
            shadowElevation = elevation,
            content = { FabContent(content) },
        )
    }
}

@Composable
private fun FabContent(content: @Composable () -> Unit) {
    Box(
        modifier = Modifier.defaultMinSize(minWidth = 56.dp, minHeight = 56.dp),
        contentAlignment = Alignment.Center,
    ) {
        content()
    }
}
