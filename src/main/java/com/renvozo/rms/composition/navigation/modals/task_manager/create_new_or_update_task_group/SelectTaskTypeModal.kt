/*
 * Lets the user pick a TaskTypeOption inside a Modal. The options list and the selection callback
 * go unchanged to a factory resolved from Koin at construction, along with a close callback that
 * hands off to ModalDelegate.
 */
package com.renvozo.rms.composition.navigation.modals.task_manager.create_new_or_update_task_group

import androidx.compose.runtime.Composable
import com.renvozo.feature.Modal
import com.renvozo.rms.composition.navigation.delegate.ModalDelegate
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class SelectTaskTypeModal(
    private val options: List<TaskTypeOption>,
    private val onSelected: (TaskTypeOption) -> Unit,
) : Modal, KoinComponent {

    private val factory: SelectTaskTypeModalFactory = get()
    /**
     * The delegate is fetched only when closing happens.
     */
    private val onClose: () -> Unit = {
        get<ModalDelegate>().onClose()
    }

    @Composable
    override fun Compose() {
        factory.Compose(
            options = options,
            onSelected = onSelected,
            onClose = onClose,
        )
    }
}
