/*
 * Suspending call with no arguments that yields a credit-pack list, or an Error whose message may
 * be null.
 */
package com.renvozo.features.profile

interface GetCreditsSummary {
    sealed interface Response {
        data class Success(val summary: List<CreditPackSummary>) : Response
        data class Error(val message: String? = null) : Response
    }

    suspend operator fun invoke(): Response
}
