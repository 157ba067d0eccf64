/*
 * Builds the DELETE request that removes one invitation by putting its id in the path, so id 7
 * gives users/invitations/7.
 */
package com.renvozo.rms.services.user.invites.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.rms.services.common.request.RMSRequest

class DeleteInvitation(
    private val id: Int,
) : RMSRequest {
    override fun build() = HttpRequestRefactored(
        method = HttpMethod.DELETE,
        path = "users/invitations/$id",
        headers = mapOf("Content-Type" to "application/json"),
    )
}
