/*
 * Immutable record of one CLI link and its expiry timing.
 */
package com.renvozo.features.device_cli

data class CLILink(
    val id: Int,
    val url: String,
    val receivedAtInSeconds: Long,
    val timeLeftInSeconds: Int,
    val active: Boolean,
)
