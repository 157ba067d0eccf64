/*
 * Declares a suspending call that deletes a company by id and reports one of three sealed
 * outcomes.
 */
package com.renvozo.features.companies.list

interface DeleteCompany {
    suspend operator fun invoke(id: Int): Completion

    sealed interface Completion {
        data object Success : Completion

        data class InsufficientPermissions(val message: String) : Completion

        data class Error(val message: String? = null) : Completion

    }
}
