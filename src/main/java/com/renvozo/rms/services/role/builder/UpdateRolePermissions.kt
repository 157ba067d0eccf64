/*
 * Builds the PUT request that sends a role's permissions. The set is stored in BodyValues at
 * construction and encoded to JSON in build, while the role id goes only into the path, so roleId
 * 5 gives roles/5.
 */
package com.renvozo.rms.services.role.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.rms.services.common.BodyValues
import com.renvozo.rms.services.common.request.RMSRequest
import com.renvozo.rms.services.role.value.Permission
import com.renvozo.rms.services.role.value.RoleValue

class UpdateRolePermissions(
    private val roleId: Int,
    permissions: Set<Permission>
) : RMSRequest{

    private val bodyValues = BodyValues()

    init {
        bodyValues.put(RoleValue.Permissions(permissions))
    }

    override fun build(): HttpRequestRefactored {
        return HttpRequestRefactored(
            method= HttpMethod.PUT,
            path = "roles/$roleId",
            body = bodyValues.encodeToJsonString(),
            headers = mapOf("Content-Type" to "application/json")
        )
    }
}
