/*
 * Serializable envelope that wraps a list of credit pool move history entries with a success flag
 * and metadata.
 */
package com.renvozo.rms.services.credit.response.poolMoveHistory

import com.renvozo.rms.services.common.response.SimpleMetaResponse
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so decoding accepts payloads that omit any of them.
 */
@Serializable
data class CreditsPoolMoveHistoryDataListResponse(
    val success: Boolean? = null,
    val data: List<CreditsPoolMoveHistoryResponse>? = null,
    val meta: SimpleMetaResponse? = null,
)
