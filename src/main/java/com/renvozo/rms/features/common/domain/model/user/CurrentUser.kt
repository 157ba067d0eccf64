/*
 * Models a user as a serializable value whose company and role are nested records; each nested
 * class is also @Serializable so kotlinx.serialization can encode and decode the whole object.
 */
package com.renvozo.rms.features.common.domain.model.user

import kotlinx.serialization.Serializable

@Serializable
data class CurrentUser(
    val id: Int,
    val company: Company,
    val email: String,
    val role: Role,
    val permissions: List<Permission>,
    val avatarUrl: String,
) {
    @Serializable
    data class Company(
        val id: Int,
        val name: String
    )

    @Serializable
    data class Role(
        val id: Int,
        val name: String
    )
}
