/*
 * Holds one credits pool move history record read through kotlinx.serialization, mapping
 * snake_case JSON keys onto camelCase properties.
 */
package com.renvozo.rms.services.credit.response.poolMoveHistory

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each property is nullable with a null default, so a key that is missing or null still decodes
 * without error.
 */
@Serializable
data class CreditsPoolMoveHistoryResponse(
    @SerialName("user_id") val userId: Int? = null,
    @SerialName("from_company") val fromCompany: String? = null,
    @SerialName("to_company") val toCompany: String? = null,
    val user: String? = null,
    val count: Int? = null,
    @SerialName("created_at") val createdAt: String? = null
)
