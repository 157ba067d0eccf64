/*
 * Saves a new value for an object, optionally under a parent, and returns success, input error or
 * error.
 */
package com.renvozo.features.editfield

interface EditField {
    sealed class Response {
        data class Success(val newValue: String) : Response()
        data class InputError(val error: String) : Response()
        data class Error(val message: String? = null) : Response()
    }

    suspend operator fun invoke(parentId: Int? = null, objectId: Int, newValue: String): Response
}
