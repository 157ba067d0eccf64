/*
 * Builds a DELETE request to devices/logs whose JSON body carries the given device ids under the
 * key device_id. The ids go into an anonymous BodyValue, which is added to this instance's
 * BodyValues, and that collection is then encoded as the body string.
 */
package com.renvozo.rms.services.device.logs.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.rms.services.common.BodyValues
import com.renvozo.rms.services.common.request.RMSRequest
import com.renvozo.rms.services.common.value.BodyValue
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

public class DeleteLogsOfDevices(
    private val deviceIds: List<Int>,
) : RMSRequest {

    private val bodyValues = BodyValues()

    override fun build(): HttpRequestRefactored {
        // toSet keeps first-seen order, so [3, 1, 3] is sent as [3, 1]; an empty list still sends
        // an empty array.
        bodyValues.put(
            object : BodyValue {
                // Duplicate ids are dropped before sending
                override val jsonElement: JsonElement = JsonArray(deviceIds.toSet().map { JsonPrimitive(it) })
                override val key: String = "device_id"
            }
        )
        return HttpRequestRefactored(
            method = HttpMethod.DELETE,
            path = "devices/logs",
            body = bodyValues.encodeToJsonString(),
            headers = mapOf("Content-Type" to "application/json")
        )
    }
}
