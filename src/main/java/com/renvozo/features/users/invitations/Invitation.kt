/*
 * Plain value for one invitation, with hand-written equality and hashing.
 */
package com.renvozo.features.users.invitations

import com.renvozo.features.users.core.UserCompany
import com.renvozo.features.users.core.UserRole

data class Invitation(
    val id: Int,
    val email: String,
    var company: UserCompany,
    val role: UserRole,
    val createdAt: String) {

    /**
     * Hashes only id; any two equal invitations share an id, so equal objects hash alike.
     */
    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as Invitation
        // Every field must match, not just id.
        return id == other.id && email == other.email && company == other.company && role == other.role &&
            createdAt == other.createdAt
    }
}
