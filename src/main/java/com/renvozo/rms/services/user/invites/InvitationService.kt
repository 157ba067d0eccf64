/*
 * Exposes invitation operations as suspend calls. Each method builds a request object from the
 * builder package and passes it, with the expected response class, to the shared client, which
 * returns an RMSResult.
 */
package com.renvozo.rms.services.user.invites

import com.renvozo.rms.services.common.http.RMSHttpClient
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.common.response.SimpleSuccessResponse
import com.renvozo.rms.services.user.invites.builder.DeleteInvitation
import com.renvozo.rms.services.user.invites.builder.GetAllInvitations
import com.renvozo.rms.services.user.invites.builder.InviteUser
import com.renvozo.rms.services.user.response.UsersDataListResponse

class InvitationService(
    private val client: RMSHttpClient,
) {
    suspend fun inviteUser(roleName: String, email: String, companyId: Int): RMSResult<SimpleSuccessResponse> = client.request(InviteUser(roleName, email, companyId), SimpleSuccessResponse::class)

    /**
     * The default empty lambda sends the listing request with no paging, search, filter or sort
     * parameters.
     */
    suspend fun getAllInvitations(builder: GetAllInvitations.() -> Unit = {}): RMSResult<UsersDataListResponse> = client.request(GetAllInvitations().apply(builder), UsersDataListResponse::class)

    suspend fun deleteInvitation(id: Int): RMSResult<SimpleSuccessResponse> = client.request(DeleteInvitation(id), SimpleSuccessResponse::class)
}
