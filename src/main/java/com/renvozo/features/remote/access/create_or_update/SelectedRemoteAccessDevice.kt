/*
 * Holds a chosen device's id, name and description as an immutable value.
 */
package com.renvozo.features.remote.access.create_or_update

data class SelectedRemoteAccessDevice(
    val id: Int,
    val name: String,
    val description: String,
)
