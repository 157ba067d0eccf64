/*
 * Sends device-tag changes as requests that receive a SimpleSuccessResponse. Each method builds
 * one request object, lets the caller fill it through a builder lambda, and passes it to the
 * shared RMSHttpClient. The client's RMSResult is returned unchanged.
 */
package com.renvozo.rms.services.device.tags

import com.renvozo.rms.services.common.http.RMSHttpClient
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.common.response.SimpleSuccessResponse
import com.renvozo.rms.services.device.tags.builder.AssignTagsForDevices
import com.renvozo.rms.services.device.tags.builder.OverwriteTagsForDevices
import com.renvozo.rms.services.device.tags.builder.RemoveTagsFromDevices

class DeviceTagsService(private val client: RMSHttpClient) {

    /**
     * A new AssignTagsForDevices is made on every call, so no devices carry over between calls.
     * For example, { add(7, setOf(1, 2)) } gives one entry for device 7 before the client sends
     * it.
     */
    suspend fun assignTagsForDevices(builder: AssignTagsForDevices.() -> Unit): RMSResult<SimpleSuccessResponse> {
        return client.request(AssignTagsForDevices().apply(builder), SimpleSuccessResponse::class)
    }

    suspend fun overwriteTagsForDevices(builder: OverwriteTagsForDevices.() -> Unit): RMSResult<SimpleSuccessResponse> {
        return client.request(OverwriteTagsForDevices().apply(builder), SimpleSuccessResponse::class)
    }

    /**
     * Builds a RemoveTagsFromDevices in the same way, so it can be used the same way as the two
     * methods above.
     */
    suspend fun removeTagsFromDevices(builder: RemoveTagsFromDevices.() -> Unit): RMSResult<SimpleSuccessResponse> {
        return client.request(RemoveTagsFromDevices().apply(builder), SimpleSuccessResponse::class)
    }
}
