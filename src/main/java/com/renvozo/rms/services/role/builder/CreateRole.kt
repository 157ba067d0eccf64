/*
 * Builds the POST request that creates a role. Required fields are stored in a BodyValues at
 * construction, and optional ones are added by chained setters. build encodes everything collected
 * so far as the JSON body.
 */
package com.renvozo.rms.services.role.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.rms.services.common.BodyValues
import com.renvozo.rms.services.common.request.RMSRequest
import com.renvozo.rms.services.role.value.Permission
import com.renvozo.rms.services.role.value.RoleValue

class CreateRole(
    title: String,
    companyIds: Set<Int>,
    permissions: Set<Permission>
) : RMSRequest{

    private val bodyValues = BodyValues()

    init {
        bodyValues.put(
            RoleValue.Title(title),
            RoleValue.CompanyIds(companyIds),
            RoleValue.Permissions(permissions)
        )
    }

    override fun build(): HttpRequestRefactored {
        return HttpRequestRefactored(
            method = HttpMethod.POST,
            path = "roles",
            body = bodyValues.encodeToJsonString(),
            headers = mapOf("Content-Type" to "application/json")
        )
    }

    /**
     * Returns this so calls can chain; because build reads bodyValues when it is called,
     * description must be set before build.
     */
    fun description(value: String): CreateRole {
        bodyValues.put(RoleValue.Description(value))
        return this
    }
}
