/*
 * Identifies a user's company by its numeric id and name.
 */
package com.renvozo.features.users.core

data class UserCompany(
    val id: Int,
    val name: String,
)
