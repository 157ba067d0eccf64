/*
 * Holds the token's fields for kotlinx serialization; every property is nullable with a null
 * default, so JSON missing any key still decodes.
 */
package com.renvozo.rms.services.user.response.currentUser

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName maps the snake_case keys client_id and first_party onto camelCase properties.
 */
@Serializable
data class UserTokenResponse(
    val jti: String? = null,
    val iss: String? = null,
    val iat: Int? = null,
    val nbf: Int? = null,
    val exp: Int? = null,
    val sub: String? = null,
    @SerialName("client_id")
    val clientId: String? = null,
    @SerialName("first_party")
    val firstParty: Boolean? = null
)
