/*
 * Shows an actions modal for a command variable. It passes the edit, optional show-description and
 * remove callbacks, plus a close action routed through ModalDelegate, to a factory that is
 * injected when the modal is constructed.
 */
package com.renvozo.rms.composition.navigation.modals.task_manager.create_new_or_update_task_group.command

import androidx.compose.runtime.Composable
import com.renvozo.feature.Modal
import com.renvozo.rms.composition.navigation.delegate.ModalDelegate
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class CommandVariableActionsModal(
    private val onEdit: () -> Unit,
    private val onShowDescription: (() -> Unit)?,
    private val onRemove: () -> Unit
) : Modal, KoinComponent {

    private val factory: CommandVariableActionsModalFactory = get()
    /**
     * Fetches the ModalDelegate from Koin on each close instead of holding it.
     */
    private val onClose: () -> Unit = {
        get<ModalDelegate>().onClose()
    }

    @Composable
    override fun Compose() {
        factory.Compose(
            onEdit = onEdit,
            onShowDescription = onShowDescription,
            onRemove = onRemove,
            onClose = onClose
        )
    }
}
