/*
 * Pairs a credits string with a company data string as one value.
 */
package com.renvozo.features.profile

data class CompanyResourceSummary(
    val credits: String,
    val companyData: String
)
