/*
 * Models the invitation list screen as exactly one of loading, empty, loaded page, or error.
 */
package com.renvozo.features.users.invitations

sealed class InvitationsListState {
    data object Loading: InvitationsListState()

    data class Empty(
        val title: String,
        val message: String? = null,
        val initiallyEmpty: Boolean = false
    ) : InvitationsListState()

    /**
     * total is a separate count, not derived from data.size.
     */
    data class Data(
        val data: List<InvitationModel>,
        val total: Int,
        val isFirstPage: Boolean
    ) : InvitationsListState()

    data class Error(
        val title: String
    ) : InvitationsListState()
}
