package com.renvozo.rms.services.role.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One role. name is the role key (e.g. "admin"); default roles have no company_id.
 */
@Serializable
data class RoleResponse(
    val id: Int,
    val name: String? = null,
    val title: String? = null,
    val description: String? = null,
    @SerialName("company_id")
    val companyId: Int? = null,
    @SerialName("permissions_count")
    val permissionsCount: Int? = null,
)
