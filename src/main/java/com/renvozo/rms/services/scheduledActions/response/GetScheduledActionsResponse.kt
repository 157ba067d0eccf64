/*
 * Holds the decoded listing reply; absent JSON fields stay null.
 */
package com.renvozo.rms.services.scheduledActions.response

import kotlinx.serialization.Serializable

@Serializable
data class GetScheduledActionsResponse(
    val success: Boolean? = null,
    val data: List<ScheduledActionsResponse>? = null
)
