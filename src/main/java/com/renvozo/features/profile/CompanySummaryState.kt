/*
 * Limits a company summary to three cases: loading, loaded data, or an error with no details.
 */
package com.renvozo.features.profile

sealed interface CompanySummaryState {
    data object Loading : CompanySummaryState
    data class Data(val summary: CompanyResourceSummary) : CompanySummaryState
    data object Error : CompanySummaryState
}
