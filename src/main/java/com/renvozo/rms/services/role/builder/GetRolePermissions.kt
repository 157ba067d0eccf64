/*
 * Builds a GET request without a body that lists one role's permissions; the id goes into the
 * path, so id 3 gives roles/3/permissions.
 */
package com.renvozo.rms.services.role.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.rms.services.common.request.RMSRequest

class GetRolePermissions(
    private val id: Int
) : RMSRequest {

    override fun build(): HttpRequestRefactored {
        return HttpRequestRefactored(
            method = HttpMethod.GET,
            path = "roles/$id/permissions"
        )
    }
}
