package com.renvozo.features.profile

interface GetCreditsSummary {
    /**
     * Response is not sealed, so a when over it needs an else branch.
     */
    interface Response {
        data class Success(val summary: List<CreditPackSummary>) : Response
        data class Error(val message: String? = null) : Response
    }

    suspend operator fun invoke(): Response
}
