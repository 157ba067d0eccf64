/*
 * Suspending contract that creates a company's file from its name, bytes, type and optional
 * description.
 */
package com.renvozo.features.files.new_

interface CreateFile {
    sealed class Response {
        data object Success : Response()

        /**
         * InputError holds separate nullable messages for the company, file and description
         * inputs.
         */
        data class InputError(
            val companyError: String?,
            val fileError: String?,
            val descriptionError: String?,
        ) : Response()

        data class Error(val message: String? = null) : Response()
    }

    suspend operator fun invoke(
        companyId: Int,
        type: NewFileType,
        fileName: String,
        byteArray: ByteArray,
        description: String?,
    ): Response
}
