/*
 * Gives a list key taken from the client's id and ignores the index, so keys follow clients when
 * they move.
 */
package com.renvozo.rms.composition.presentation.view.hub.client

import com.renvozo.features.vpnhubs.details.clients.VPNClient

private object ClientIdKey : Function2<Int, VPNClient, Any> {
    override fun invoke(index: Int, client: VPNClient): Any = client.id
}
