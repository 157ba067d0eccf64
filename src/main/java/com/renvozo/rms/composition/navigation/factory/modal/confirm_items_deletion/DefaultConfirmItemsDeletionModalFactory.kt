/*
 * Shows a modal that asks the user to confirm deleting items, feeding the view model's title,
 * items and selection state into a scaffold with a top bar and a deletion view. The selection flag
 * is collected as Compose state so the view updates when it changes, and back, cancel and confirm
 * all call onClose.
 */
package com.renvozo.rms.composition.navigation.factory.modal.confirm_items_deletion

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import com.renvozo.rms.compose.components.layout.TLTModalScaffold
import com.renvozo.rms.compose.components.layout.TLTModalTopBar
import com.renvozo.rms.composition.navigation.modals.confirm_items_deletion.ConfirmItemsDeletionModalFactory
import com.renvozo.rms.composition.presentation.ConfirmItemsDeletionViewModel
import com.renvozo.rms.composition.presentation.view.ConfirmItemsDeletionView

class DefaultConfirmItemsDeletionModalFactory : ConfirmItemsDeletionModalFactory {

    @Composable
    override fun Compose(viewModel: ConfirmItemsDeletionViewModel, onClose: () -> Unit) {
        // collectAsState recomposes this modal whenever anySelected emits a new value.
        val anySelected by viewModel.anySelected.collectAsState()

        // A back press closes the modal like cancel, without deleting anything.
        BackHandler(onBack = onClose)

        TLTModalScaffold(
            topBar = {
                TLTModalTopBar(
                    title = viewModel.title,
                    showCloseButton = false,
                )
            },
            content = {
                ConfirmItemsDeletionView(
                    items = viewModel.items,
                    anySelected = anySelected,
                    onToggle = viewModel::onToggle,
                    onConfirm = {
                        onClose()
                        viewModel.onConfirmDeletion()
                    },
                    onCancel = onClose,
                )
            },
        )
    }
}
