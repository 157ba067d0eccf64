/*
 * Holds a serializable access and refresh token pair, where only the access token can be
 * reassigned.
 */
package com.renvozo.rms.features.common.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class AuthorizationState(
    var accessToken: String,
    val refreshToken: String,
) {

    companion object {

        fun empty(): AuthorizationState {
            return AuthorizationState("", "")
        }
    }
}
