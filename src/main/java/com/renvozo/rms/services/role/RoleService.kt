/*
 * Exposes role operations as suspend functions. Each one builds a request object from the builder
 * package and passes it, with the class of the expected response, to the shared client, returning
 * the RMSResult the client produces.
 */
package com.renvozo.rms.services.role

import com.renvozo.rms.services.common.http.RMSHttpClient
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.common.response.SimpleSuccessResponse
import com.renvozo.rms.services.role.builder.CreateRole
import com.renvozo.rms.services.role.builder.DeleteRole
import com.renvozo.rms.services.role.builder.GetAllRoles
import com.renvozo.rms.services.role.builder.GetRole
import com.renvozo.rms.services.role.builder.GetRolePermissions
import com.renvozo.rms.services.role.builder.UpdateRolePermissions
import com.renvozo.rms.services.role.response.RoleDataResponse
import com.renvozo.rms.services.role.response.RolePermissionsDataListResponse
import com.renvozo.rms.services.role.response.RolesDataListResponse
import com.renvozo.rms.services.role.value.Permission

/**
 * The client is passed in and kept for the service's lifetime, and the service holds no state of
 * its own.
 */
class RoleService(private val client: RMSHttpClient) {

    suspend fun getRole(id: Int): RMSResult<RoleDataResponse> {
        return client.request(GetRole(id), RoleDataResponse::class)
    }

    /**
     * The optional lambda runs on a fresh GetAllRoles before it is sent, so any paging, search,
     * sort or filters set there end up in the query; the default empty lambda sends a plain GET to
     * roles.
     */
    suspend fun getAllRoles(
        builder: GetAllRoles.() -> Unit = {}
    ): RMSResult<RolesDataListResponse> {
        return client.request(GetAllRoles().apply(builder), RolesDataListResponse::class)
    }

    suspend fun getRolePermissions(id: Int): RMSResult<RolePermissionsDataListResponse> {
        return client.request(
            GetRolePermissions(id),
            RolePermissionsDataListResponse::class
        )
    }

    /**
     * Title, company ids and permissions go into the JSON body at construction, and the builder
     * runs afterwards, so calling description inside it adds that field too.
     */
    suspend fun createRole(
        title: String,
        companyIds: Set<Int>,
        permissions: Set<Permission>,
        builder: CreateRole.() -> Unit = {}
    ): RMSResult<SimpleSuccessResponse> {
        val request = CreateRole(title, companyIds, permissions).apply(builder)
        return client.request(request, SimpleSuccessResponse::class)
    }

    /**
     * Only the permissions set goes into the body; the role id goes into the path.
     */
    suspend fun updateRolePermissions(
        roleId: Int,
        permissions: Set<Permission>
    ): RMSResult<SimpleSuccessResponse> {
        return client.request(
            UpdateRolePermissions(roleId, permissions),
            SimpleSuccessResponse::class
        )
    }

    suspend fun deleteRole(id: Int): RMSResult<SimpleSuccessResponse> {
        return client.request(DeleteRole(id), SimpleSuccessResponse::class)
    }
}
