/*
 * Builds a PUT request to users/{userId} whose JSON body comes from the values set through role.
 */
package com.renvozo.rms.services.user.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.rms.services.common.BodyValues
import com.renvozo.rms.services.common.request.RMSRequest

class UpdateUser(
    private val userId: Int
) : RMSRequest {

    /**
     * Read only in build, where it is encoded to a JSON string, so role must be called before
     * build for the value to appear in the body.
     */
    private val bodyValues = BodyValues()

    override fun build(): HttpRequestRefactored {
        return HttpRequestRefactored(
            method = HttpMethod.PUT,
            path = "users/$userId",
            body = bodyValues.encodeToJsonString(),
            headers = mapOf(
                "Content-Type" to "application/json"
            )
        )
    }

    fun role(value: String): UpdateUser {
        bodyValues.put(UserValue.Role(value))
        return this
    }

}
