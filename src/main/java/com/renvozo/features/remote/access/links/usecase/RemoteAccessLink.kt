/*
 * Holds one link with the time it was received, its remaining lifetime and whether it is active.
 */
package com.renvozo.features.remote.access.links.usecase

data class RemoteAccessLink(
    val id: Int,
    val url: String,
    val receivedAtInSeconds: Long,
    val timeLeftInSeconds: Int,
    val active: Boolean
)
