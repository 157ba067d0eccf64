/*
 * Describes a user's role by its id, key string and name.
 */
package com.renvozo.features.users.core

data class UserRole(
    val id: Int,
    val key: String,
    val name: String
)
