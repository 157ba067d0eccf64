/*
 * Holds one company record, with a success flag that stays null when absent.
 */
package com.renvozo.rms.services.company.response

import kotlinx.serialization.Serializable

@Serializable
data class SingleCompanyDataResponse(
    val success: Boolean? = null,
    val data: CompanyResponse
)
