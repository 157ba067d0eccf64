/*
 * Company id and name pair; data-class equality compares both fields.
 */
package com.renvozo.features.users.invitations

data class SelectedCompany(
    val id: Int,
    val name: String
)
