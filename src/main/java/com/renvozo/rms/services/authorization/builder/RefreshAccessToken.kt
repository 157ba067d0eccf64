package com.renvozo.rms.services.authorization.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.rms.features.common.OAuthConfig
import com.renvozo.rms.services.common.request.RMSRequest
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * Builder for refresh access token request. Supplies inner properties to common interface of [RMSRequest].
 *
 * @param refreshToken Refresh token to exchange
 * @param oAuthConfig OAuth configuration supplying the client id
 */
internal class RefreshAccessToken(private val refreshToken: String, private val oAuthConfig: OAuthConfig) : RMSRequest {
    override fun build(): HttpRequestRefactored {
        val httpMethod: HttpMethod = HttpMethod.POST

        // The grant is sent as a JSON object rather than form-encoded, so it must stay consistent
        // with the Content-Type header below.
        val postBody = JsonObject(
            mapOf(
                "grant_type" to JsonPrimitive("refresh_token"),
                "client_id" to JsonPrimitive(oAuthConfig.clientID),
                "refresh_token" to JsonPrimitive(refreshToken),
            )
        )

        // JsonObject.toString() yields compact JSON text.
        val postBodyText = postBody.toString()

        // The path is the bare relative path "token".
        return HttpRequestRefactored(
            method = httpMethod,
            path = "token",
            body = postBodyText,
            headers = mapOf("Content-Type" to "application/json"),
        )
    }
}
