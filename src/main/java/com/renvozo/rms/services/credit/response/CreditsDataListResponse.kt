package com.renvozo.rms.services.credit.response

import com.renvozo.rms.services.common.response.SimpleMetaResponse
import kotlinx.serialization.Serializable

/**
 * Data class representing the response for a list of credits.
 *
 * @property success Indicates whether the request was successful.
 * @property data A list of [CreditResponse] objects.
 * @property meta Metadata related to the response.
 */
@Serializable
data class CreditsDataListResponse(
    val success: Boolean? = null,
    val data: List<CreditResponse>? = null,
    val meta: SimpleMetaResponse? = null
)
