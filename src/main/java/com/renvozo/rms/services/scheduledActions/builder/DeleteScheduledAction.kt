/*
 * Builds the DELETE request for one scheduled action. The id is put straight into a hand-written
 * JSON body as a one-element data array, so id 7 gives {"data":[{"id":7}]}.
 */
package com.renvozo.rms.services.scheduledActions.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.rms.services.common.request.RMSRequest

internal class DeleteScheduledAction(
    private val id: Int
) : RMSRequest {

    override fun build(): HttpRequestRefactored {
        return HttpRequestRefactored(
            method = HttpMethod.DELETE,
            path = "devices/scheduled-actions",
            body = """{"data":[{"id":$id}]}""",
            headers = mapOf("Content-Type" to "application/json")
        )
    }
}
