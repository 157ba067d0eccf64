/*
 * Immutable user record; as a data class, its equality compares all four fields.
 */
package com.renvozo.features.addhubclient.rmsuser

data class RMSUser(
    val id: Int,
    val email: String,
    val username: String,
    val enabled: Boolean,
)
