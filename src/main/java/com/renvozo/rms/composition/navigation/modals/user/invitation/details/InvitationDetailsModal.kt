/*
 * Shows an invitation's details as a Modal. The invitation and the remove and resend callbacks are
 * stored as given. Compose passes them to a factory taken from Koin, together with a close action.
 */
package com.renvozo.rms.composition.navigation.modals.user.invitation.details

import androidx.compose.runtime.Composable
import com.renvozo.feature.Modal
import com.renvozo.features.users.invitations.InvitationModel
import com.renvozo.rms.composition.navigation.delegate.ModalDelegate
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class InvitationDetailsModal(
    private val invitation: InvitationModel,
    private val onRemove: () -> Unit,
    private val onResend: () -> Unit,
) : Modal, KoinComponent {
    /**
     * Resolved once, when the modal is built, so Koin must already hold a binding for it by then.
     */
    private val factory: InvitationDetailsModalFactory = get()
    /**
     * ModalDelegate is fetched on every close call, not at construction.
     */
    private val onClose: () -> Unit = {
        get<ModalDelegate>().onClose()
    }

    @Composable
    override fun Compose() {
        factory.Compose(
            invitation = invitation,
            onRemove = onRemove,
            onResend = onResend,
            onClose = onClose
        )
    }
}
