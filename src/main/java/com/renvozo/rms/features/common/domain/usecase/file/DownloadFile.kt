/*
 * Declares a non-suspending download of a file by id and name.
 */
package com.renvozo.rms.features.common.domain.usecase.file

interface DownloadFile {
    operator fun invoke(id: Int, name: String)
}
