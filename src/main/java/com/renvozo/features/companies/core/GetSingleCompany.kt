/*
 * Declares a suspending, callable lookup of one company by id whose outcome is the sealed Result.
 */
package com.renvozo.features.companies.core

import com.renvozo.features.companies.list.Company

interface GetSingleCompany {
    suspend operator fun invoke(id: Int): Result

    sealed interface Result {
        data class Success(val company: Company) : Result
        data class Error(val message: String? = null) : Result
    }
}
