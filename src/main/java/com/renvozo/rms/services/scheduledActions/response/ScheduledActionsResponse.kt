/*
 * Holds one scheduled action decoded with kotlinx.serialization, where only id must be present.
 */
package com.renvozo.rms.services.scheduledActions.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent optional keys decode as null, and last_action_run and created_at stay as unparsed
 * strings.
 */
@Serializable
data class ScheduledActionsResponse(
    val id: Int,
    val name: String? = null,
    val description: String? = null,
    val period: String? = null,
    val type: String? = null,
    @SerialName("last_action_run")
    val lastActionRun: String? = null,
    @SerialName("created_at")
    val createdAt: String? = null
)
