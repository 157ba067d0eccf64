/*
 * Declares fetching one user by id, giving either that User or an error whose message may be null.
 */
package com.renvozo.features.users.core.usecase

import com.renvozo.features.users.core.User

interface GetSingleUser {

    suspend operator fun invoke(id: Int): Result

    sealed interface Result {

        data class Success(val user: User) : Result

        data class Error(val message: String? = null) : Result
    }
}
