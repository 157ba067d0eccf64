package com.renvozo.rms.services.user.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One user (or invitation: the invitations list has the same shape). role is the role key, e.g.
 * "admin", and role_title its display name.
 */
@Serializable
data class UserResponse(
    val id: Int,
    val email: String,
    val username: String? = null,
    val role: String? = null,
    @SerialName("role_id")
    val roleId: Int? = null,
    @SerialName("role_title")
    val roleTitle: String? = null,
    @SerialName("company_id")
    val companyId: Int? = null,
    @SerialName("company_name")
    val companyName: String? = null,
    @SerialName("created_at")
    val createdAt: String? = null,
)
