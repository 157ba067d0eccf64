/*
 * Chosen client; objectId defaults to id when not given.
 */
package com.renvozo.features.addvpndevice

data class SelectedClient(
    val id: Int,
    val objectId: Int = id,
    val name: String
)
