/*
 * Shows a back-arrow icon in a plain Material 3 icon button that calls the given handler on each
 * click.
 */
package com.renvozo.rms.compose.components.buttons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

@Composable
fun BackArrowButton(onclick: () -> Unit) {
    IconButton(onClick = { onclick() }) {
        // The AutoMirrored icon flips horizontally in right-to-left layouts.
        Icon(
            imageVector = Icons.AutoMirrored.Default.ArrowBack,
            contentDescription = null
        )
    }
}
