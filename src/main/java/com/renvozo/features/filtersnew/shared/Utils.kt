/*
 * Deep-copies a RemoteFilterListState. For Data, each FilterValue in the list is copied and gets
 * its own state flow. Empty and Error are rebuilt from their fields, and Loading is reused as the
 * same object.
 */
package com.renvozo.features.filtersnew.shared

import com.renvozo.features.filtersnew.shared.model.RemoteFilterListState

internal fun RemoteFilterListState.copy(): RemoteFilterListState {
    return when (this) {
        is RemoteFilterListState.Data -> {
            RemoteFilterListState.Data(data.map { it.copy() }, total, isFirstPage)
        }

        is RemoteFilterListState.Empty -> {
            RemoteFilterListState.Empty(title, message, initiallyEmpty)
        }

        is RemoteFilterListState.Error -> {
            RemoteFilterListState.Error(title)
        }

        is RemoteFilterListState.Loading -> {
            RemoteFilterListState.Loading
        }
    }
}
