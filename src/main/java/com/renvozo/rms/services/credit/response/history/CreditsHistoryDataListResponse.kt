package com.renvozo.rms.services.credit.response.history

import com.renvozo.rms.services.common.response.SimpleMetaResponse
import kotlinx.serialization.Serializable

/**
 * Data class representing the response for a list of credit history.
 *
 * @property success Indicates whether the request was successful.
 * @property data A list of [CreditsHistoryResponse] objects.
 * @property meta Metadata related to the response.
 */
@Serializable
data class CreditsHistoryDataListResponse(
    val success: Boolean? = null,
    val data: List<CreditsHistoryResponse>? = null,
    val meta: SimpleMetaResponse? = null
)
