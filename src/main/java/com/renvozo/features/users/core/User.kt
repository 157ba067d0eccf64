/*
 * Models a user whose name, company and role can change after creation; equals compares every
 * field, while hashCode uses only id.
 */
package com.renvozo.features.users.core

data class User(
    val id: Int,
    val email: String,
    var username: String,
    var company: UserCompany,
    var role: UserRole,
    val createdAt: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        other as User
        return id == other.id && email == other.email && username == other.username &&
            company == other.company && role == other.role && createdAt == other.createdAt
    }

    /**
     * Users that are equal always share an id, so the hash stays consistent with equals even after
     * mutable fields change.
     */
    override fun hashCode(): Int = id.hashCode()
}
