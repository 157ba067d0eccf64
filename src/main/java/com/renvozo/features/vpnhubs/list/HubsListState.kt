/*
 * Represents the hub list as exactly one of four states: loading, a page of hubs with its total
 * and first-page flag, an empty result, or an error title.
 */
package com.renvozo.features.vpnhubs.list

import com.renvozo.features.vpnhubs.core.Hub

sealed class HubsListState {

    data object Loading : HubsListState()

    data class Data(
        val data: List<Hub>,
        val total: Int,
        val isFirstPage: Boolean
    ) : HubsListState()

    data class Empty(
        val title: String,
        val message: String? = null,
        val initiallyEmpty: Boolean = false
    ) : HubsListState()

    data class Error(
        val title: String
    ) : HubsListState()
}
