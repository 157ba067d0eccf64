/*
 * Wraps a success flag and a credits summary, each null when its field is absent.
 */
package com.renvozo.rms.services.credit.response.summary

import kotlinx.serialization.Serializable

@Serializable
data class CreditsSummaryDataResponse(
    val success: Boolean? = null,
    val data: CreditsSummaryResponse? = null
)
