/*
 * Role entry whose fields all default to null when missing from input.
 */
package com.renvozo.rms.services.user.response.currentUser

import kotlinx.serialization.Serializable

@Serializable
data class UserRoleResponse(
    val id: Int? = null,
    val name: String? = null,
    val title: String? = null,
)
