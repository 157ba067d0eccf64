/*
 * Shows a confirmation modal for deleting items. The view model is resolved through Koin with the
 * given configuration, and the factory draws it with a close action.
 */
package com.renvozo.rms.composition.navigation.modals.confirm_items_deletion

import androidx.compose.runtime.Composable
import com.renvozo.feature.Modal
import com.renvozo.rms.composition.navigation.delegate.ModalDelegate
import com.renvozo.rms.composition.presentation.ConfirmItemsDeletionViewModel
import com.renvozo.viewmodel.attachLifecycle
import org.koin.androidx.compose.getViewModel
import org.koin.core.parameter.parametersOf

class ConfirmItemsDeletionModal(
    private val factory: ConfirmItemsDeletionModalFactory,
    private val modalDelegate: ModalDelegate,
    private val configuration: ConfirmItemsDeletionViewModel.Configuration
) : Modal {
    @Composable
    override fun Compose() {
        // The delegate comes from the constructor, so closing calls onClose on the instance
        // captured when this modal was created.
        factory.Compose(
            viewModel = getViewModel<ConfirmItemsDeletionViewModel>(parameters = { parametersOf(configuration) }).attachLifecycle(),
            onClose = modalDelegate::onClose
        )
    }
}
