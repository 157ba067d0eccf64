/*
 * Lists the display states of the files list: data, empty, error and loading.
 */
package com.renvozo.rms.composition.presentation.view.file.list

enum class FilesListStateEnum {
    DATA,
    EMPTY,
    ERROR,
    LOADING,
}
