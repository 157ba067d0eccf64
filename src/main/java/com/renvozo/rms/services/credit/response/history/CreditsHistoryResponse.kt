/*
 * Holds one credits history entry decoded with kotlinx.serialization; every property is nullable
 * and defaults to null, so a missing key leaves that property null.
 */
package com.renvozo.rms.services.credit.response.history

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * createdAt is kept as the raw string, without being parsed into a date.
 */
@Serializable
data class CreditsHistoryResponse(
    @SerialName("user_id") val userId: Int? = null,
    val company: String? = null,
    val user: String? = null,
    val serial: String? = null,
    val mac: String? = null,
    @SerialName("action_type") val actionType: Int? = null,
    @SerialName("created_at") val createdAt: String? = null,
)
