package com.renvozo.features.tags.usecase

import com.renvozo.features.tags.Tag

/**
 * Get single tag use case
 */
interface GetSingleTag {

    /**
     * Invoke [Result]
     */
    suspend operator fun invoke(id: Int): Result

    /**
     * Sealed, so callers must branch on both outcomes; Error's message defaults to null and may be
     * absent.
     */
    sealed interface Result {
        /**
         * Success result
         */
        data class Success(
            val tag: Tag
        ): Result

        /**
         * Error result
         */
        data class Error(
            val message: String? = null
        ): Result
    }
}
