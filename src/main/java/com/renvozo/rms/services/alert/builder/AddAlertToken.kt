/*
 * Builds a POST to alerts/token whose JSON body carries the given token.
 */
package com.renvozo.rms.services.alert.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.rms.services.alert.value.AlertValue
import com.renvozo.rms.services.common.BodyValues
import com.renvozo.rms.services.common.request.RMSRequest

/**
 * Individual alert requests available endpoints:
 * - [POST] /alerts/token
 **/
class AddAlertToken(val token: String) : RMSRequest {
    private val bodyValues = BodyValues()

    /**
     * The token is put into the body values once, at construction, so build() only encodes what
     * was stored here and adds no fields of its own.
     */
    init {
        bodyValues.put(AlertValue.Token(token))
    }

    override fun build(): HttpRequestRefactored {
        return HttpRequestRefactored(
            method = HttpMethod.POST,
            path = "alerts/token",
            body = bodyValues.encodeToJsonString(),
            headers = mapOf("Content-Type" to "application/json"),
        )
    }
}
