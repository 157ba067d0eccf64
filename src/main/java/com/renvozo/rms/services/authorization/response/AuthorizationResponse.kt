/*
 * Holds the decoded token reply; each field defaults to null so missing keys still decode, and
 * both token keys use snake_case names.
 */
package com.renvozo.rms.services.authorization.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AuthorizationResponse(
    val success: Boolean? = null,
    val error: String? = null,
    @SerialName("access_token") val accessToken: String? = null,
    @SerialName("refresh_token") val refreshToken: String? = null
)
