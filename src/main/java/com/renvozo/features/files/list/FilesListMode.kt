/*
 * The files list is either plainly listed or in selection mode, whose count defaults to zero.
 */
package com.renvozo.features.files.list

sealed interface FilesListMode {

    data object List : FilesListMode

    data class Selection(val count: Int = 0) : FilesListMode
}
