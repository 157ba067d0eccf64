/*
 * Modal for entering an acceptable code. When composed, it gets an AddAcceptableCodeViewModel from
 * the caller's Koin scope, builds it with onAdd as its parameter, and hands it to a Koin-supplied
 * factory together with the placeholder text and a close callback backed by ModalDelegate.
 */
package com.renvozo.rms.composition.navigation.modals.task_manager.create_new_or_update_task_group.command

import androidx.compose.runtime.Composable
import com.renvozo.feature.Modal
import com.renvozo.features.task_manager.create_new_or_update_task_group.command.AddAcceptableCodeViewModel
import com.renvozo.rms.composition.navigation.delegate.ModalDelegate
import com.renvozo.viewmodel.attachLifecycle
import org.koin.androidx.compose.getViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

class AddAcceptableCodeModal(
    private val scope: Scope,
    private val onAdd: (Int) -> Unit,
    private val codePlaceholder: String
) : Modal, KoinComponent {
    private val factory: AddAcceptableCodeModalFactory = get()
    private val onClose: () -> Unit = {
        get<ModalDelegate>().onClose()
    }

    @Composable
    override fun Compose() {
        // The view model follows the start/stop lifecycle of the current owner
        val viewModel = getViewModel<AddAcceptableCodeViewModel>(scope = scope) {
            // The parameters are used only when the view model is first created. A stored instance
            // keeps the onAdd it was created with.
            parametersOf(onAdd)
        }.attachLifecycle()

        factory.Compose(
            viewModel = viewModel,
            codePlaceholder = codePlaceholder,
            onClose = onClose
        )
    }
}
