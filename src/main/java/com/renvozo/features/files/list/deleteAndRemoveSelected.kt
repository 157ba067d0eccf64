/*
 * Deletes a file and, on success, drops its loaded item from the paginator; the response is
 * returned either way.
 */
package com.renvozo.features.files.list

import com.renvozo.features.files.FileModel
import com.renvozo.features.files.core.usecase.DeleteFile
import com.renvozo.libraries.loader.state.ListState

internal suspend fun FilesViewModel.deleteAndRemoveSelected(
    selectedFile: FileModel
): DeleteFile.Response {
    val response = deleteFile(selectedFile.id)
    if (response is DeleteFile.Response.Success) {
        val fileDomain = (paginator.listState.value as? ListState.Data)
            ?.data
            ?.find { it.id == selectedFile.id }
        // Skipped if the list holds no data or the file's id isn't among the loaded items.
        if (fileDomain != null) paginator.onItemRemoved(fileDomain)
    }
    return response
}
