/*
 * Returned by GetCompanyDetailsOfSessionUser: pairs a company's id with its name.
 */
package com.renvozo.rms.features.common.domain.usecase

data class SessionCompanyDetails(
    val id: Int,
    val name: String
)
