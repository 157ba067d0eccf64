/*
 * Immutable pairing of an OAuth client ID with its redirect URI.
 */
package com.renvozo.rms.features.common

data class OAuthConfig(
    val clientID: String,
    val redirectURI: String
)
