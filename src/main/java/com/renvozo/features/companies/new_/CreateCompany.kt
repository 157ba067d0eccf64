/*
 * Declares a suspending call that creates a company from a name, parent company id and
 * purchase-link flag, returning one of four sealed outcomes.
 */
package com.renvozo.features.companies.new_

interface CreateCompany {
    suspend operator fun invoke(
        name: String,
        parentCompanyId: Int,
        showPurchaseLink: Boolean
    ): Response

    sealed interface Response {
        data object Success : Response
        data class InsufficientPermissions(val message: String) : Response
        /**
         * Carries separate per-field messages, and either one may be null.
         */
        data class InputError(
            val nameError: String?,
            val companyError: String?
        ) : Response

        data class Error(val message: String? = null) : Response

    }
}
