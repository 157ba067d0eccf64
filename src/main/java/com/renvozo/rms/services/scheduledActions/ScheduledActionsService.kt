/*
 * Wraps the scheduled-action endpoints as suspend calls. Each method builds a request object for
 * one operation, then passes it and the expected response class to the shared RMSHttpClient and
 * returns its RMSResult unchanged. The client is the only state, so the methods can be called in
 * any order.
 */
package com.renvozo.rms.services.scheduledActions

import com.renvozo.rms.services.common.http.RMSHttpClient
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.common.response.SimpleSuccessResponse
import com.renvozo.rms.services.scheduledActions.builder.CreateScheduledAction
import com.renvozo.rms.services.scheduledActions.builder.DeleteScheduledAction
import com.renvozo.rms.services.scheduledActions.builder.GetAllScheduledActions
import com.renvozo.rms.services.scheduledActions.response.GetScheduledActionsResponse

class ScheduledActionsService internal constructor(
    private val client: RMSHttpClient
) {
    /**
     * The id is sent as the target_id query parameter of the listing request.
     */
    suspend fun getAll(id: Int): RMSResult<GetScheduledActionsResponse> {
        return client.request(
            GetAllScheduledActions(id = id),
            clazz = GetScheduledActionsResponse::class
        )
    }

    /**
     * Only the success response comes back, not the deleted action.
     */
    suspend fun delete(id: Int): RMSResult<SimpleSuccessResponse> {
        return client.request(
            DeleteScheduledAction(id = id),
            clazz = SimpleSuccessResponse::class
        )
    }

    suspend fun create(
        target_id: Int,
        period: String,
        type: String,
        enabled: Boolean
    ):  RMSResult<SimpleSuccessResponse> {
        // The arguments are passed by position, so the call must follow CreateScheduledAction's
        // constructor order. Swapping period and type, both Strings, would compile but send each
        // value under the other's key.
        return client.request(
            CreateScheduledAction(target_id, period, type, enabled),
            clazz = SimpleSuccessResponse::class
        )
    }
}
