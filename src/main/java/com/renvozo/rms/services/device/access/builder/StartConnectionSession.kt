/*
 * Builds a POST request that starts a connection session for one access ID, sending the duration
 * and any credentials as a JSON body. The constructor stores the duration; authentication adds
 * fields to the same body, so it must be called before build for them to be sent.
 */
package com.renvozo.rms.services.device.access.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.rms.services.common.BodyValues
import com.renvozo.rms.services.common.request.RMSRequest
import com.renvozo.rms.services.device.access.value.DeviceAccessValue

import kotlinx.serialization.json.JsonPrimitive

/**
 * Start Connection Session with device
 *
 * @param accessId id of the access to start the session for
 *
 * @param duration session duration
 */
class StartConnectionSession internal constructor(
    private val accessId: Int,
    duration: Int
) : RMSRequest {

    private val bodyValues = BodyValues()

    init {
        bodyValues.put(DeviceAccessValue.Duration(duration))
    }

    override fun build() =
        HttpRequestRefactored(
            method = HttpMethod.POST,
            path = "devices/connect/${accessId}",
            body = bodyValues.encodeToJsonString(),
            headers = mapOf("Content-Type" to "application/json")
        )

    fun authentication(
        username: String?,
        password: String
    ): StartConnectionSession {
        // A null username adds no username field, while the password is added in every call.
        username?.let { bodyValues.put("username", JsonPrimitive(it)) }
        bodyValues.put("password", JsonPrimitive(password))
        return this
    }

}
