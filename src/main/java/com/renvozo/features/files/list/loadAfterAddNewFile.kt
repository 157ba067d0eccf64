/*
 * Restarts the paginator with an initial load and does nothing else.
 */
package com.renvozo.features.files.list

internal suspend fun FilesViewModel.loadAfterAddNewFile() {
    paginator.loadInitially()
}
