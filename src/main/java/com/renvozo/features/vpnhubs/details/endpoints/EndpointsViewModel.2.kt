package com.renvozo.features.vpnhubs.details.endpoints

import com.renvozo.libraries.loader.Reason
import com.renvozo.libraries.loader.state.ListState

/**
 * Loader list states map one-to-one onto view states. A generic load error gets a fixed retry
 * text, while insufficient permissions passes the reason's own message through.
 */
internal fun ListState<HubEndpoint>.toHubEndpointsListState(): EndpointsViewState {
    return when (this) {
        is ListState.Data -> EndpointsViewState.Data(
            data = data,
            total = total,
            isFirstPage = isFirstPage
        )

        is ListState.Error -> EndpointsViewState.Error(
            when (val reason = reason) {
                is Reason.Error -> "Unable to load endpoints, try again!"
                is Reason.InsufficientPermissions -> reason.message
            }
        )

        is ListState.Empty -> EndpointsViewState.Empty("No endpoints found")
        is ListState.Loading -> EndpointsViewState.Loading
    }
}
