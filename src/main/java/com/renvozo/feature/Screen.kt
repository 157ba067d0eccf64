/*
 * Contract for a screen that draws its own UI in one composable.
 */
package com.renvozo.feature

import androidx.compose.runtime.Composable

interface Screen {
    @Composable
    fun Compose()
}
