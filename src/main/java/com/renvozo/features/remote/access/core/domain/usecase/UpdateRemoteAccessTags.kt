/*
 * Declares a suspendable call that assigns tag ids to one remote access entry and returns either
 * Success or an Error with an optional message.
 */
package com.renvozo.features.remote.access.core.domain.usecase

interface UpdateRemoteAccessTags {

    suspend operator fun invoke(
        accessId: Int,
        tagIds: List<Int>
    ): Result

    sealed interface Result {
        data object Success : Result

        data class Error(
            val message: String? = null
        ) : Result
    }
}
