/*
 * Shows one user's details as a Modal. The user and the remove and edit-role callbacks are stored
 * as given. Compose passes them to a factory taken from Koin, together with a close action.
 */
package com.renvozo.rms.composition.navigation.modals.user.details

import androidx.compose.runtime.Composable
import com.renvozo.feature.Modal
import com.renvozo.features.users.list.UserModel
import com.renvozo.rms.composition.navigation.delegate.ModalDelegate
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class UserDetailsModal(
    private val user: UserModel,
    private val onRemove: () -> Unit,
    private val onEditRole: () -> Unit,
) : Modal, KoinComponent {
    private val factory: UserDetailsModalFactory = get()
    /**
     * ModalDelegate is looked up only when close runs, not when the modal is built.
     */
    private val onClose: () -> Unit = { get<ModalDelegate>().onClose() }

    @Composable
    override fun Compose() {
        factory.Compose(
            user = user,
            onRemove = onRemove,
            onEditRole = onEditRole,
            onClose = onClose
        )
    }
}
