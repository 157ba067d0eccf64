/*
 * Sealed states a routes list can show: loading, loaded routes, an error title, or an empty
 * screen.
 */
package com.renvozo.features.vpnhubs.details.routes

sealed class HubRoutesListState {

    data object Loading : HubRoutesListState()
    data class Data(val data: List<HubRoute>) : HubRoutesListState()
    data class Error(val title: String) : HubRoutesListState()
    data class Empty(
        val title: String,
        val message: String? = null,
        val initiallyEmpty: Boolean,
    ) : HubRoutesListState()
}
