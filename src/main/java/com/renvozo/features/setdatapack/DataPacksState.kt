/*
 * Closed set of data-pack list states: loading, empty or error (each with an optional title and
 * message that default to null), or the loaded packs.
 */
package com.renvozo.features.setdatapack

sealed interface DataPacksState {
    data object Loading : DataPacksState
    data class Empty(val title: String? = null, val message: String? = null) : DataPacksState
    data class Error(val title: String? = null, val message: String? = null) : DataPacksState
    data class Content(val packs: List<SelectedDataPack>) : DataPacksState
}
