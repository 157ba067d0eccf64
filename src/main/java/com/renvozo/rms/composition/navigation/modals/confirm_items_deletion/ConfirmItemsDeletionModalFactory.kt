/*
 * Describes how the item-deletion confirmation modal is drawn from its view model and a close
 * callback.
 */
package com.renvozo.rms.composition.navigation.modals.confirm_items_deletion

import androidx.compose.runtime.Composable
import com.renvozo.rms.composition.presentation.ConfirmItemsDeletionViewModel

interface ConfirmItemsDeletionModalFactory {
    @Composable
    fun Compose(
        viewModel: ConfirmItemsDeletionViewModel,
        onClose: () -> Unit
    )
}
