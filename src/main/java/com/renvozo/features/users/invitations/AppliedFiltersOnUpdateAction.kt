/*
 * Runs a filter-change callback and then reloads the invitations from their first request only
 * when asked to.
 */
package com.renvozo.features.users.invitations

internal class AppliedFiltersOnUpdateAction(private val viewModel: InvitationsListViewModel) :
    (Boolean, () -> Unit) -> Unit {
    override fun invoke(
        shouldReloadRequest: Boolean,
        block: () -> Unit
    ) {
        // The callback runs before the reload, so the reload sees any state the callback changed.
        block()
        if (shouldReloadRequest) viewModel.getInvitationsInitially()
    }
}
