/*
 * Builds a POST request that creates a tag: the constructor stores the required company id and
 * name in a BodyValues, description can add an optional field, and build encodes whatever has been
 * collected into a JSON body.
 */
package com.renvozo.rms.services.tag.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.rms.services.common.BodyValues
import com.renvozo.rms.services.common.request.RMSRequest
import com.renvozo.rms.services.tag.value.TagValue

class CreateTag(companyId: Int, name: String) : RMSRequest {
    private val bodyValues: BodyValues = BodyValues()

    init {
        bodyValues.put(
            TagValue.CompanyId(companyId),
            TagValue.Name(name),
        )
    }

    override fun build(): HttpRequestRefactored = HttpRequestRefactored(
        method = HttpMethod.POST,
        path = "tags",
        body = bodyValues.encodeToJsonString(),
        headers = mapOf("Content-Type" to "application/json")
    )

    /**
     * Returns this so calls chain; call it before build, because build encodes only the values
     * present at that moment.
     */
    fun description(value: String): CreateTag {
        val description = TagValue.Description(value)
        bodyValues.put(description)
        return this
    }
}
