/*
 * A links screen is loading, shows an error title or an empty message, or shows a page of link
 * models with a total and a first-page flag.
 */
package com.renvozo.features.remote.access.links

sealed interface RemoteAccessLinksViewState {
    data object Loading : RemoteAccessLinksViewState

    data class Error(val title: String) : RemoteAccessLinksViewState
    data class Content(
        val data: List<RemoteAccessLinkModel>,
        val total: Int,
        val isFirstPage: Boolean,
    ) : RemoteAccessLinksViewState
    data class Empty(val message: String) : RemoteAccessLinksViewState
}
