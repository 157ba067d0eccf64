/*
 * Contract for drawing an invitation's details modal from the invitation and its remove, resend
 * and close callbacks.
 */
package com.renvozo.rms.composition.navigation.modals.user.invitation.details

import androidx.compose.runtime.Composable
import com.renvozo.features.users.invitations.InvitationModel

interface InvitationDetailsModalFactory {
    @Composable
    fun Compose(
        invitation: InvitationModel,
        onRemove: () -> Unit,
        onResend: () -> Unit,
        onClose: () -> Unit,
    )
}
