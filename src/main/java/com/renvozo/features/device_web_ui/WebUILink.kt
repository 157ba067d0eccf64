/*
 * Link record; receivedAtInSeconds plus timeLeftInSeconds gives its expiry in seconds.
 */
package com.renvozo.features.device_web_ui

public data class WebUILink(
    val id: Int,
    val url: String,
    val receivedAtInSeconds: Long,
    val timeLeftInSeconds: Int,
    val active: Boolean,
)
