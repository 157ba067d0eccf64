/*
 * Represents a hub's client list as exactly one of loading, error, empty or a page of data.
 */
package com.renvozo.features.vpnhubs.details.clients

sealed class HubClientsListState {
    data object Loading : HubClientsListState()

    data class Error(
        val title: String
    ) : HubClientsListState()

    data class Empty(
        val title: String,
        val message: String? = null,
        val initiallyEmpty: Boolean = false
    ) : HubClientsListState()

    /**
     * Nothing here ties total to data.size, so total can exceed the length of the page held in
     * data.
     */
    data class Data(
        val data: List<VPNClient>,
        val isQuickHub: Boolean,
        val total: Int,
        val isFirstPage: Boolean
    ) : HubClientsListState()
}
