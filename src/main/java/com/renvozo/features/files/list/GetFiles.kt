/*
 * Suspending contract that loads one page of files, given offset, size and query.
 */
package com.renvozo.features.files.list

import com.renvozo.features.files.File
import com.renvozo.libraries.loader.LoadingResult

fun interface GetFiles {

    suspend operator fun invoke(
        offset: Int,
        size: Int,
        query: String,
    ): LoadingResult<File>
}
