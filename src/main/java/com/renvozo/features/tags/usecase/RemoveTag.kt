package com.renvozo.features.tags.usecase

/**
 * Remove tag use case
 */
interface RemoveTag {

    /**
     * Invoke [Response]
     */
    suspend operator fun invoke(id: Int): Response

    /**
     * Sealed; InsufficientPermissions always carries a message and is separate from Error, whose
     * message defaults to null.
     */
    sealed interface Response {
        /**
         * Success response
         */
        data object Success: Response

        /**
         * Insufficient permissions response
         */
        data class InsufficientPermissions(val message: String): Response

        /**
         * Error response
         */
        data class Error(val message: String? = null): Response
    }
}
