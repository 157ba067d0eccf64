/*
 * Builds the GET request for a single file with the id in the path, so id 42 asks for files/42.
 */
package com.renvozo.rms.services.file.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.rms.services.common.request.RMSRequest

class GetFile(
    private val id: Int
): RMSRequest {

    override fun build(): HttpRequestRefactored {
        return HttpRequestRefactored(
            method = HttpMethod.GET,
            path = "files/$id"
        )
    }
}
