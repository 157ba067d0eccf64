/*
 * Adapts a key selector taking position and endpoint into a lookup by position alone.
 */
package com.renvozo.rms.composition.presentation.view.hub.endpoints

import com.renvozo.features.vpnhubs.details.endpoints.HubEndpoint

internal class IndexedItemKey(
    private val key: (Int, HubEndpoint) -> Any,
    private val items: List<HubEndpoint>,
) : (Int) -> Any? {
    /**
     * For example, index 2 yields key(2, items[2]).
     */
    override fun invoke(index: Int): Any = key(index, items[index])
}
