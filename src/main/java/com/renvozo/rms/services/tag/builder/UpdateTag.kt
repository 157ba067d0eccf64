/*
 * Builds a PUT request to tags/{id} whose JSON body holds only the fields set through name and
 * description; each setter adds a value and returns this for chaining.
 */
package com.renvozo.rms.services.tag.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.rms.services.common.BodyValues
import com.renvozo.rms.services.common.request.RMSRequest
import com.renvozo.rms.services.tag.value.TagValue

class UpdateTag(private val id: Int) : RMSRequest {
    /**
     * Starts empty, so only the fields whose setters were called before build reach the body.
     */
    private val bodyValues = BodyValues()

    override fun build(): HttpRequestRefactored {
        return HttpRequestRefactored(
            method = HttpMethod.PUT,
            path = "tags/$id",
            body = bodyValues.encodeToJsonString(),
            headers = mapOf("Content-Type" to "application/json")
        )
    }

    fun name(value: String): UpdateTag {
        val name = TagValue.Name(value)
        bodyValues.put(name)
        return this
    }

    fun description(value: String): UpdateTag {
        val description = TagValue.Description(value)
        bodyValues.put(description)
        return this
    }
}
