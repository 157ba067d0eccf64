/*
 * Deletes one invitation through the delete use case and, on success, drops it from the
 * paginator's loaded list.
 */
package com.renvozo.features.users.invitations

import com.renvozo.features.users.invitations.usecase.DeleteInvitation
import com.renvozo.libraries.loader.state.ListState

internal suspend fun InvitationsListViewModel.removeSelectedInvitation(
    selectedInvitation: InvitationModel
): DeleteInvitation.Response {
    val response = deleteInvitation(selectedInvitation.id)
    if (response is DeleteInvitation.Response.Success) {
        // The list is changed only while it holds loaded data; any other list state leaves it as
        // is.
        val state = paginator.listState.value.let {
            it as? ListState.Data<Invitation>
        }
        state?.data?.find { it.id == selectedInvitation.id }
            ?.let {
                paginator.onItemRemoved(it)
            }
    }
    // The response is returned whatever its kind.
    return response
}
