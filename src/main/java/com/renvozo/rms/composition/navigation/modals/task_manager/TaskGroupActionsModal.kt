/*
 * Presents task-group actions as a Modal by passing the edit and remove callbacks, plus a close
 * callback, to a factory that Koin supplies while the modal is being constructed.
 */
package com.renvozo.rms.composition.navigation.modals.task_manager

import androidx.compose.runtime.Composable
import com.renvozo.feature.Modal
import com.renvozo.rms.composition.navigation.delegate.ModalDelegate
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class TaskGroupActionsModal(
    private val onEdit: (() -> Unit)?,
    private val onRemove: () -> Unit,
) : Modal, KoinComponent {

    private val factory: TaskGroupActionsModalFactory = get()
    /**
     * ModalDelegate is looked up each time close runs, not when the modal is built.
     */
    private val onClose: () -> Unit = {
        get<ModalDelegate>().onClose()
    }

    @Composable
    override fun Compose() {
        factory.Compose(
            onEdit = onEdit,
            onRemove = onRemove,
            onClose = onClose,
        )
    }
}
