/*
 * Suspending lookup by company id that answers with Success holding a summary, or Error.
 */
package com.renvozo.features.profile

interface GetCompanyResourceSummary {
    sealed interface Response {
        data class Success(val summary: CompanyResourceSummary) : Response
        data class Error(val message: String? = null) : Response
    }

    /**
     * Takes an Int here, whereas UserProfile stores companyId as a String.
     */
    suspend operator fun invoke(companyId: Int): Response
}
