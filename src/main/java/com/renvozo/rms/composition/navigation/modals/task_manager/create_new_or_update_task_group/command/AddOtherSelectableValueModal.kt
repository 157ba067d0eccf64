/*
 * Shows a modal that collects an extra selectable value. It gets a view model from the given Koin
 * scope, with onAdd passed in as its parameter, and ties the view model's appear and disappear
 * calls to the host lifecycle. It then hands the view model and a close action to an injected
 * factory, which draws the UI.
 */
package com.renvozo.rms.composition.navigation.modals.task_manager.create_new_or_update_task_group.command

import androidx.compose.runtime.Composable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.renvozo.feature.Modal
import com.renvozo.features.task_manager.create_new_or_update_task_group.command.AddOtherSelectableValueViewModel
import com.renvozo.rms.composition.navigation.delegate.ModalDelegate
import com.renvozo.rms.compose.components.utils.registerLifecycleObserver
import org.koin.androidx.compose.koinViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

class AddOtherSelectableValueModal(
    private val scope: Scope,
    private val onAdd: (String) -> Unit
) : Modal, KoinComponent {

    /**
     * Resolved when the modal is constructed, so a factory binding must already be registered in
     * Koin at that point.
     */
    private val factory =
        get<AddOtherSelectableValueModalFactory>()
    /**
     * Looks up the ModalDelegate on every close rather than keeping a reference to it.
     */
    private val onClose: () -> Unit = {
        get<ModalDelegate>().onClose()
    }

    @Composable
    override fun Compose() {
        val viewModel = koinViewModel<AddOtherSelectableValueViewModel>(
            scope = scope,
            parameters = { parametersOf(onAdd) }
        )

        // Lifecycle events other than ON_START and ON_STOP, such as ON_RESUME, are ignored.
        registerLifecycleObserver(LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_START -> viewModel.onAppear()
                Lifecycle.Event.ON_STOP -> viewModel.onDisappear()
                else -> Unit
            }
        })

        factory.Compose(
            viewModel = viewModel,
            onClose = onClose,
        )
    }
}
