/*
 * Shows the duration-picker modal: a scaffold with the title in its top bar wraps the selection
 * view, and each pick is reported to the caller and then closes the modal.
 */
package com.renvozo.rms.composition.navigation.factory.modal.select_duration

import androidx.compose.runtime.Composable
import com.renvozo.rms.compose.components.layout.TLTModalScaffold
import com.renvozo.rms.compose.components.layout.TLTModalTopBar
import com.renvozo.rms.composition.navigation.modals.select_duration.DurationInSeconds
import com.renvozo.rms.composition.navigation.modals.select_duration.SelectDurationModalFactory
import com.renvozo.rms.composition.presentation.view.select_duration.SelectDurationView

class DefaultSelectDurationModalFactory : SelectDurationModalFactory {

    @Composable
    override fun Compose(
        title: String,
        description: String?,
        action: String,
        onClose: () -> Unit,
        onSelected: (duration: DurationInSeconds) -> Unit
    ) {
        TLTModalScaffold(
            topBar = { TLTModalTopBar(title = title) },
        ) {
            // onSelected runs before onClose, so the caller gets the duration while the modal is
            // still open; the view itself is given no close callback.
            SelectDurationView(
                description = description,
                action = action,
                onSelected = {
                    onSelected(it)
                    onClose()
                }
            )
        }
    }
}
