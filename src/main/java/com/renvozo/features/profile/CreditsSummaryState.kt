/*
 * Same three cases as CompanySummaryState, but Data holds a list of credit packs that may be
 * empty.
 */
package com.renvozo.features.profile

sealed interface CreditsSummaryState {
    data object Loading : CreditsSummaryState
    data class Data(val summary: List<CreditPackSummary>) : CreditsSummaryState
    data object Error : CreditsSummaryState
}
