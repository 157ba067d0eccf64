package com.renvozo.features.users.invitations

/**
 * Role ids are strings (the role key, e.g. "admin"), unlike company ids.
 */
data class SelectedRole(
    val id: String,
    val name: String
)
