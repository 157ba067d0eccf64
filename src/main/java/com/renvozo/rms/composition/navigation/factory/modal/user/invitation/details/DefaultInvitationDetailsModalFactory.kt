/*
 * Renders the modal for one pending invitation by collecting the invitation's observable state and
 * rebuilding whenever it changes. The email goes in the top bar without a close button. Company,
 * role name and creation time go to the details view.
 */
package com.renvozo.rms.composition.navigation.factory.modal.user.invitation.details

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import com.renvozo.features.users.invitations.InvitationModel
import com.renvozo.rms.compose.components.layout.TLTModalScaffold
import com.renvozo.rms.compose.components.layout.TLTModalTopBar
import com.renvozo.rms.composition.navigation.modals.user.invitation.details.InvitationDetailsModalFactory
import com.renvozo.rms.composition.presentation.view.user.invitation.details.InvitationDetailsView

class DefaultInvitationDetailsModalFactory : InvitationDetailsModalFactory {

    // Compose

    @Composable
    override fun Compose(
        invitation: InvitationModel,
        onRemove: () -> Unit,
        onResend: () -> Unit,
        onClose: () -> Unit
    ) {
        // The delegate reads the latest emitted state, so every field below reflects current
        // invitation data.
        val state by invitation.state.collectAsState()
        // Unlike the user modal, the resend and remove callbacks are passed straight through, with
        // no permission flags checked and no remember wrapping.
        TLTModalScaffold(
            topBar = { TLTModalTopBar(title = state.email, showCloseButton = false) },
            content = {
                InvitationDetailsView(
                    companyId = state.company.id,
                    companyName = state.company.name,
                    role = state.role.name,
                    createdAt = state.createdAt,
                    onResend = onResend,
                    onRemove = onRemove
                )
            }
        )
    }
}
