/*
 * Builds a PUT request to files/{id}; description() records a value and returns this same builder,
 * so calls chain before build().
 */
package com.renvozo.rms.services.file.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.rms.services.common.BodyValues
import com.renvozo.rms.services.common.request.RMSRequest
import com.renvozo.rms.services.file.value.FileValue

class UpdateFile(private val id: Int) : RMSRequest {

    private val bodyValues = BodyValues()
    fun description(value: String) = apply {
        bodyValues.put(FileValue.Description(value))
    }

    /**
     * Encodes only the values put so far, so calling build() again reflects any setter calls made
     * since.
     */
    override fun build(): HttpRequestRefactored {
        return HttpRequestRefactored(
            method = HttpMethod.PUT,
            path = "files/$id",
            body = bodyValues.encodeToJsonString(),
            headers = mapOf("Content-Type" to "application/json")
        )
    }
}
