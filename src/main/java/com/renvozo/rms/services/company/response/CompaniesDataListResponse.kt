/*
 * Serializable payload pairing a list of company responses with an optional success flag and
 * metadata.
 */
package com.renvozo.rms.services.company.response

import com.renvozo.rms.services.common.response.SimpleMetaResponse
import kotlinx.serialization.Serializable

/**
 * Only data lacks a default, so decoding fails without it; absent success or meta become null.
 */
@Serializable
data class CompaniesDataListResponse(
    val success: Boolean? = null,
    val data: List<CompanyResponse>,
    val meta: SimpleMetaResponse? = null
)
