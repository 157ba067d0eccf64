/*
 * States the files list can show: loading, error with a title, empty with an optional message, or
 * data with its items, a total and a first-page flag.
 */
package com.renvozo.features.files.list

import com.renvozo.features.files.FileModel

sealed class FilesListState {
    data object Loading : FilesListState()
    data class Error(val title: String) : FilesListState()
    data class Empty(
        val title: String,
        val message: String? = null,
        val initiallyEmpty: Boolean = false,
    ) : FilesListState()

    data class Data(
        val data: List<FileModel>,
        val total: Int,
        val isFirstPage: Boolean,
    ) : FilesListState()
}
