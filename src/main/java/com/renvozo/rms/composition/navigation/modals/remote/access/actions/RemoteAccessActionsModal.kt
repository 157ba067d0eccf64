/*
 * Shows the actions for one RemoteAccessModel, resolving its factory and the shared ModalDelegate
 * from Koin rather than taking them as constructor arguments.
 */
package com.renvozo.rms.composition.navigation.modals.remote.access.actions

import androidx.compose.runtime.Composable
import com.renvozo.feature.Modal
import com.renvozo.features.remote.access.core.presentation.RemoteAccessModel
import com.renvozo.rms.composition.navigation.delegate.ModalDelegate
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class RemoteAccessActionsModal(
    private val access: RemoteAccessModel,
    private val actionsDelegate: RemoteAccessActionsDelegate,
) : Modal, KoinComponent {
    /**
     * This is resolved from Koin once, when the modal is constructed, so a missing binding throws
     * at creation.
     */
    private val factory: RemoteAccessActionsModalFactory = get()
    /**
     * ModalDelegate is looked up on each call, not at construction, so closing uses the binding
     * Koin holds when the modal is dismissed.
     */
    private val onClose = { get<ModalDelegate>().onClose() }
    @Composable
    override fun Compose() {
        factory.Compose(
            access = access,
            actionsDelegate = actionsDelegate,
            onClose = onClose,
        )
    }
}
