/*
 * Builds the POST request that creates a scheduled action. The four constructor values become JSON
 * primitives keyed by their wire names, are wrapped in RMSDataBodyParams and are encoded to the
 * JSON string body. The path is the same one used for listing and deleting.
 */
package com.renvozo.rms.services.scheduledActions.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.rms.services.common.request.RMSRequest
import com.renvozo.rms.services.common.value.RMSDataBodyParams
import kotlinx.serialization.json.JsonPrimitive

internal class CreateScheduledAction(
    private val target_id: Int,
    private val period: String,
    private val type: String,
    private val enabled: Boolean
) : RMSRequest {

    /**
     * The Content-Type header is needed because the body is a JSON string.
     */
    override fun build(): HttpRequestRefactored {
        return HttpRequestRefactored(
            method = HttpMethod.POST,
            path = "devices/scheduled-actions",
            body = RMSDataBodyParams(
                mapOf(
                    "target_id" to JsonPrimitive(target_id),
                    "period" to JsonPrimitive(period),
                    "type" to JsonPrimitive(type),
                    "enabled" to JsonPrimitive(enabled)
                )
            ).encodeToJsonString(),
            headers = mapOf("Content-Type" to "application/json")
        )
    }
}
