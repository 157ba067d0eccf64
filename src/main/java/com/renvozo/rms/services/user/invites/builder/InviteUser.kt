/*
 * Builds the POST that invites a user. The constructor fills a BodyValues with role, email and
 * company id, and build encodes them as the JSON body.
 */
package com.renvozo.rms.services.user.invites.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.rms.services.common.BodyValues
import com.renvozo.rms.services.common.request.RMSRequest
import com.renvozo.rms.services.user.invites.value.InvitationValue

class InviteUser(
    roleName: String,
    email: String,
    companyId: Int,
) : RMSRequest {
    private val bodyValues = BodyValues()

    /**
     * The body is filled only here and no later method changes it, so every build call encodes the
     * same three values.
     */
    init {
        bodyValues.put(InvitationValue.Role(roleName))
        bodyValues.put(InvitationValue.Email(email))
        bodyValues.put(InvitationValue.CompanyId(companyId))
    }

    override fun build() = HttpRequestRefactored(
        method = HttpMethod.POST,
        path = "users/invite",
        body = bodyValues.encodeToJsonString(),
        headers = mapOf("Content-Type" to "application/json"),
    )
}
