/*
 * Key selector for endpoint lists that ignores the position and keys each item by its id.
 */
package com.renvozo.rms.composition.presentation.view.hub.endpoints

import com.renvozo.features.vpnhubs.details.endpoints.HubEndpoint

internal object EndpointIdSelector : (Int, HubEndpoint) -> Any {
    override fun invoke(index: Int, endpoint: HubEndpoint): Any = endpoint.id
}
