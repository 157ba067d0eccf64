/*
 * Holds the current user as a serializable value; every field defaults to null except role, which
 * decoded input must always include.
 */
package com.renvozo.rms.features.common.domain.model.user

import kotlinx.serialization.Serializable

@Serializable
data class CurrentUserVPN(
    val id: Int? = null,
    val companyId: Int? = null,
    val email: String? = null,
    val role: Role,
    val permissions: List<Permission>? = null,
) {
    /**
     * Every role field may be absent from input and then stays null.
     */
    @Serializable
    data class Role (
        val id: Int? = null,
        val name: String? = null,
        val title: String? = null,
    )
}
