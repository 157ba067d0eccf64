/*
 * Contract for drawing the duration-selection content; implementations receive
 * SelectDurationModal's texts and both callbacks.
 */
package com.renvozo.rms.composition.navigation.modals.select_duration

import androidx.compose.runtime.Composable

interface SelectDurationModalFactory {
    @Composable
    fun Compose(
        title: String,
        description: String?,
        action: String,
        onClose: () -> Unit,
        onSelected: (DurationInSeconds) -> Unit
    )
}
