/*
 * Fills in an alert that asks the user to confirm removing one invitation, with a Cancel button
 * and a destructive Remove button.
 */
package com.renvozo.features.users.invitations

import com.renvozo.alerts.Alert

internal class InvitationRemoveAlert(
    private val viewModel: InvitationsListViewModel,
    private val invitation: InvitationModel
) : (Alert) -> Unit {
    override fun invoke(alert: Alert) {
        with(alert) {
            title = "Are you sure to remove invitation?"
            buttons = listOf(
                Alert.Button.Cancel(),
                Alert.Button {
                    title = "Remove"
                    event = Alert.Button.Event.DESTRUCTIVE
                    // Remove wraps this single invitation in a one-item list.
                    onClick = { viewModel.removeSelectedInvitations(listOf(invitation)) }
                }
            )
        }
    }
}
