/*
 * Builds the DELETE request for one file by putting the id into the path, so id 7 gives files/7,
 * and sends a JSON Content-Type header with no body.
 */
package com.renvozo.rms.services.file.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.rms.services.common.request.RMSRequest

class DeleteFile(
    private val id: Int
): RMSRequest {

    override fun build(): HttpRequestRefactored {
        return HttpRequestRefactored(
            method = HttpMethod.DELETE,
            path = "files/$id",
            headers = mapOf(
                "Content-Type" to "application/json"
            )
        )
    }
}
