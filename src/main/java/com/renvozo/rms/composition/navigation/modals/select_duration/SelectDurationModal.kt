/*
 * Adapts a duration-picking dialog to the Modal interface by holding its texts and callbacks and
 * forwarding them unchanged to a supplied factory.
 */
package com.renvozo.rms.composition.navigation.modals.select_duration

import androidx.compose.runtime.Composable

import com.renvozo.feature.Modal

class SelectDurationModal(
    private val factory: SelectDurationModalFactory,
    private val title: String,
    private val description: String?,
    private val action: String,
    private val onClose: () -> Unit,
    private val onSelected: (DurationInSeconds) -> Unit
) : Modal {

    @Composable
    override fun Compose() {
        // All rendering is delegated here; this class keeps no state beyond its constructor
        // arguments.
        factory.Compose(
            title = title,
            description = description,
            action = action,
            onClose = onClose,
            onSelected = onSelected
        )
    }
}
