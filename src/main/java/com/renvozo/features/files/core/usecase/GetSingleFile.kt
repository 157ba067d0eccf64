/*
 * Suspending lookup by Int id; callers branch on Success, which carries the File, or Error with an
 * optional message.
 */
package com.renvozo.features.files.core.usecase

import com.renvozo.features.files.File

/**
 * Obtain a single file entity
 */
interface GetSingleFile {
    suspend operator fun invoke(id: Int): Result

    sealed interface Result {

        data class Success(val file: File) : Result

        data class Error(val message: String? = null) : Result
    }
}
