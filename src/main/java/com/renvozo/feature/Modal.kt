/*
 * Contract for a modal that draws its own UI in one composable.
 */
package com.renvozo.feature

import androidx.compose.runtime.Composable

interface Modal {
    @Composable
    fun Compose()
}
