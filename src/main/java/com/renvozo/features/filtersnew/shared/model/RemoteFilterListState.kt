/*
 * Models the loading, empty, error and loaded states of a remotely fetched list of filter values.
 * A loaded page carries its values, the total count, and whether it is the first page.
 */
package com.renvozo.features.filtersnew.shared.model

import com.renvozo.features.filtersnew.shared.FilterValue

sealed class RemoteFilterListState {

    data object Loading : RemoteFilterListState()

    data class Empty(
        val title: String,
        val message: String? = null,
        val initiallyEmpty: Boolean = false,
    ) : RemoteFilterListState()

    data class Error(
        val title: String,
    ) : RemoteFilterListState()

    data class Data(
        val data: List<FilterValue>,
        val total: Int,
        val isFirstPage: Boolean
    ) : RemoteFilterListState()
}
