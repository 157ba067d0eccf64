package com.renvozo.rms.services.role.response

import kotlinx.serialization.Serializable

/**
 * One permission of a role; id is the permission's string, as sent in permission_id.
 */
@Serializable
data class RolePermissionResponse(
    val id: String? = null,
    val title: String? = null,
)
