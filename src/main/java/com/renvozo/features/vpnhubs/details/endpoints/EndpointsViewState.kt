/*
 * States for a hub's endpoint list: a loaded page with its total and a first-page flag, an empty
 * or error message, or loading.
 */
package com.renvozo.features.vpnhubs.details.endpoints

sealed class EndpointsViewState {
    data class Data(
        val data: List<HubEndpoint>,
        val total: Int,
        val isFirstPage: Boolean
    ) : EndpointsViewState()

    data class Empty(val title: String, val message: String? = null) : EndpointsViewState()

    data class Error(val title: String) : EndpointsViewState()

    data object Loading : EndpointsViewState()
}
