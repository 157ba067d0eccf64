/*
 * Shows a Material 3 circular spinner with a thin 2 dp stroke, and forces a square size on top of
 * the caller's modifier when one is given.
 */
package com.renvozo.rms.compose.components.loading

import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun TLTCircularProgressIndicator(
    modifier: Modifier = Modifier,
    size: Dp? = null
) {
    CircularProgressIndicator(
        modifier = Modifier
            .then(modifier)
            .then(
                when (size) {
                    // A null size adds no constraint, so the caller's modifier alone decides how
                    // big the spinner is.
                    null -> Modifier
                    else -> Modifier.size(size)
                }
            ),
        strokeWidth = 2.dp
    )
}
