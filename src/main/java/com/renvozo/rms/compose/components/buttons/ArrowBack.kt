/*
 * Shows the back-arrow icon that does not mirror in right-to-left layouts inside NavigationButton,
 * passing the click handler straight through.
 */
package com.renvozo.rms.compose.components.buttons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

@Composable
fun ArrowBack(onClick: () -> Unit) {
    NavigationButton(onClick = onClick) {
        Icon(
            imageVector = Icons.Default.ArrowBack,
            contentDescription = null,
        )
    }
}
