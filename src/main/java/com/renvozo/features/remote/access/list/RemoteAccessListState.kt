/*
 * Models what a paged remote access list screen can show: loading, loaded content, an error, or an
 * empty result.
 */
package com.renvozo.features.remote.access.list

import com.renvozo.features.remote.access.core.presentation.RemoteAccessModel

sealed interface RemoteAccessListState {

    data object Loading : RemoteAccessListState

    data class Content(
        val data: List<RemoteAccessModel>,
        val total: Int,
        val isFirstPage: Boolean
    ) : RemoteAccessListState

    data class Error(val title: String) : RemoteAccessListState

    /**
     * Unless set, the message is null and initiallyEmpty is false.
     */
    data class Empty(
        val title: String,
        val message: String? = null,
        val initiallyEmpty: Boolean = false
    ) : RemoteAccessListState
}
