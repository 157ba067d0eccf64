/*
 * Wraps a response holding an optional success flag, credit code data and simple metadata for
 * kotlinx.serialization.
 */
package com.renvozo.rms.services.creditCode.response

import com.renvozo.rms.services.common.response.SimpleMetaResponse
import kotlinx.serialization.Serializable

/**
 * Each field defaults to null, so payloads missing any of these keys still decode.
 */
@Serializable
data class ActivatedCreditCodeDataResponse(
    val success: Boolean? = null,
    val data: CreditCodeResponse? = null,
    val meta: SimpleMetaResponse? = null
)
