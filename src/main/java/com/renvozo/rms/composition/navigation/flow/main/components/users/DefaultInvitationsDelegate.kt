/*
 * Turns the invitation list's user actions into navigation: filter and invite flows, a removal
 * confirmation dialog, and a details modal. Every handler first writes a Crashlytics log line
 * naming the action. The filter and invite flows are fetched from Koin each time a handler runs,
 * while the deletion flow is built here from the same navigator and crashlytics this delegate
 * holds. Results go back to the list only through the callbacks it passes in.
 */
package com.renvozo.rms.composition.navigation.flow.main.components.users

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.features.filtersnew.shared.observable.FilterStoreObservableCache
import com.renvozo.features.users.invitations.InvitationModel
import com.renvozo.features.users.invitations.InvitationsListViewModel
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.flow.confirm_deletion.ConfirmItemsDeletionFlow
import com.renvozo.rms.composition.navigation.flow.filter.FiltersFlow
import com.renvozo.rms.composition.navigation.flow.filter.FiltersTitle
import com.renvozo.rms.composition.navigation.flow.user.invite.InviteUserFlow
import com.renvozo.rms.composition.navigation.modals.user.invitation.details.InvitationDetailsModal
import com.renvozo.rms.composition.presentation.ConfirmItemsDeletionViewModel

import org.koin.core.component.KoinComponent
import org.koin.core.component.get

public class DefaultInvitationsDelegate(
    private val navigator: Navigator,
    private val crashlytics: Crashlytics,
    private val filterStoreObservableCache: FilterStoreObservableCache
) : KoinComponent, InvitationsListViewModel.Delegate {
    override fun onFilter() {
        crashlytics.log("MainFlow: invitationsListDelegate: onFilter")
        // The flow is fetched when the handler runs, not held in a field; it is given the filter
        // cache injected into this delegate, so filter changes go to that store.
        val flow: FiltersFlow = get()
        flow.start(
            cacheOverride = filterStoreObservableCache,
            title = FiltersTitle("Invitation filters"),
        )
    }

    override fun onInviteUser() {
        crashlytics.log("MainFlow: invitationsListDelegate: onInviteUser")
        val flow: InviteUserFlow = get()
        flow.start()
    }

    override fun onRemoveSelected(
        selectedInvitations: List<InvitationModel>,
        onConfirm: (List<InvitationModel>) -> Unit
    ) {
        crashlytics.log("MainFlow: invitationsListDelegate: onRemoveSelected")
        // Built directly rather than from Koin, so it shares this delegate's navigator and
        // crashlytics.
        val flow = ConfirmItemsDeletionFlow(navigator, crashlytics)

        // The dialog's confirmed items are matched back to the original InvitationModels by id, in
        // the order of selectedInvitations. For example, three selected and two kept in the dialog
        // give onConfirm a list of two. An empty confirmation still calls onConfirm, with an empty
        // list.
        flow.start(
            configuration = ConfirmItemsDeletionViewModel.Configuration(
                title = "Remove selected invitation(s)?",
                items = selectedInvitations.map {
                    // Email is shown as the name and the role name as the description, and the
                    // current selection flag is carried over; only the id is used to match items
                    // back.
                    ConfirmItemsDeletionViewModel.Item(
                        id = it.id,
                        name = it.state.value.email,
                        description = it.state.value.role.name,
                        selected = it.state.value.selected,
                    )
                },
                onConfirmed = { items ->
                    val confirmedItems = selectedInvitations.filter { item -> items.any { it.id == item.id } }
                    crashlytics.log("MainFlow: invitationsListDelegate: onRemoveSelected: onConfirmed (count = ${confirmedItems.size})")
                    onConfirm(confirmedItems)
                }
            )
        )
    }

    override fun onDetails(
        invitation: InvitationModel,
        onResend: () -> Unit,
        onRemove: () -> Unit
    ) {
        crashlytics.log("MainFlow: invitationsListDelegate: onDetails (invitationId = ${invitation.id})")
        // Each modal action closes the modal before running the caller's callback, so the callback
        // runs with the modal already off the navigator.
        navigator.push(
            InvitationDetailsModal(
                invitation = invitation,
                onRemove = {
                    navigator.close()
                    onRemove()
                },
                onResend = {
                    navigator.close()
                    onResend()
                }
            )
        )
    }
}
