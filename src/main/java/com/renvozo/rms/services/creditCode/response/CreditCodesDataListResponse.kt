/*
 * Wraps a list of credit codes with a success flag and metadata.
 */
package com.renvozo.rms.services.creditCode.response

import com.renvozo.rms.services.common.response.SimpleMetaResponse
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so keys absent from the payload still decode.
 */
@Serializable
data class CreditCodesDataListResponse (
    val success: Boolean? = null,
    val data: List<CreditCodeResponse>? = null,
    val meta: SimpleMetaResponse? = null
)
