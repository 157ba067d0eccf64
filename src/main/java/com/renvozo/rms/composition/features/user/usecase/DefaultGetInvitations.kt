/*
 * Loads one page of user invitations for a paged list. It builds a single service request from the
 * paging values, an optional text search and the role and company selections held in the shared
 * filter store. Successful rows are mapped into domain invitations with placeholder defaults and a
 * formatted creation time. Empty pages and permission failures become their own loading results.
 */
package com.renvozo.rms.composition.features.user.usecase

import com.renvozo.features.filtersnew.shared.observable.FilterStoreObservableCache
import com.renvozo.features.users.core.UserCompany
import com.renvozo.features.users.core.UserRole
import com.renvozo.features.users.invitations.Invitation
import com.renvozo.features.users.invitations.usecase.GetInvitations
import com.renvozo.libraries.loader.LoadingResult
import com.renvozo.libraries.loader.Reason
import com.renvozo.rms.composition.extensions.rmsFormat
import com.renvozo.rms.composition.features.filter.company.getSelectedCompanies
import com.renvozo.rms.composition.features.filter.role.getSelectedRoles
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.user.invites.InvitationService
import com.renvozo.utils.DateTimeFormatter

internal class DefaultGetInvitations(
    private val invitationService: InvitationService,
    private val filterStore: FilterStoreObservableCache
) : GetInvitations {

    private val formatter = DateTimeFormatter.shared

    override suspend fun invoke(offset: Int, size: Int, query: String): LoadingResult<Invitation> {
        // The filter is read once per call, so each page uses the selections current at the moment
        // that page is requested.
        val filter = filterStore.get()
        return when (val result = invitationService.getAllInvitations {
            page {
                this.offset = offset
                this.limit = size
            }

            // An empty query sends no search block at all, rather than an empty search term.
            if (query.isNotEmpty()) {
                search {
                    this.query = query
                }
            }

            // A null selection leaves that filter off the request; a list is turned into a set, so
            // duplicate ids are sent only once.
            filter.getSelectedRoles()?.let { roleIds(it.toSet()) }
            filter.getSelectedCompanies()?.let { companyIds(it.toSet()) }
        }) {
            is RMSResult.Success -> {
                // Empty depends only on this page's rows; for example, an offset past the last row
                // also reports Empty rather than Data with a total.
                if (result.data.data.isEmpty()) {
                    LoadingResult.Empty
                } else {
                    val invitations =
                        result.data.data.map { invitation ->
                            Invitation(
                                id = invitation.id,
                                email = invitation.email,
                                company = UserCompany(
                                    id = invitation.companyId ?: 1,
                                    name = invitation.companyName ?: "-"
                                ),
                                role = UserRole(
                                    id = invitation.roleId ?: 1,
                                    key = invitation.role.orEmpty(),
                                    name = invitation.roleTitle ?: "-"
                                ),
                                createdAt = invitation.createdAt?.let {
                                    formatter.localTimezone(it, DateTimeFormatter.rmsFormat)
                                } ?: "-"
                            )
                        }

                    // Without a meta block the total is reported as 0, even though data is not
                    // empty.
                    LoadingResult.Data(
                        data = invitations,
                        total = result.data.meta?.total ?: 0
                    )
                }
            }

            is RMSResult.InsufficientPermissions -> {
                // The permission message travels inside the Reason so the caller can show it;
                // other failures give an Error with no reason.
                LoadingResult.Error(Reason.InsufficientPermissions("You don't have permission to view user invitations!"))
            }

            else -> LoadingResult.Error()
        }
    }
}
