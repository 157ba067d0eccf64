package com.renvozo.features.newtag

/**
 * Interface for creating a new tag.
 */
interface CreateTag {

    /**
     * Sealed class representing the possible response types from the [invoke] function.
     */
    sealed class Response {

        /**
         * Success response when the tag is created successfully.
         */
        data object Success : Response()

        /**
         * Error response when there is an issue creating the tag.
         *
         * @param message The optional error message.
         */
        data class Error(val message: String? = null) : Response()

        /**
         * Input error response when there are issues with the provided input.
         *
         * @param nameError The optional error message for the name input.
         * @param descriptionError The optional error message for the description input.
         */
        data class InputError(
            val nameError: String?,
            val descriptionError: String?
        ) : Response()
    }

    /**
     * Creates a new tag with the specified company ID, name, and description.
     *
     * @param companyId The ID of the company associated with the tag.
     * @param name The name of the tag.
     * @param description The optional description of the tag.
     * @return A [Response] indicating the result of the tag creation.
     */
    suspend operator fun invoke(companyId: Int, name: String, description: String?): Response
}
