package com.renvozo.rms.services.role.response

import kotlinx.serialization.Serializable

/**
 * Wrapper: `{"success":true,"data":[ ... ]}`.
 */
@Serializable
data class RolePermissionsDataListResponse(
    val success: Boolean? = null,
    val data: List<RolePermissionResponse>? = null,
)
