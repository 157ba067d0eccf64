/*
 * Input for the client actions factory: the client, plus whether its hub is quick.
 */
package com.renvozo.rms.composition.navigation.modals.hub.client.actions

import com.renvozo.features.vpnhubs.details.clients.VPNClient

data class Configuration(
    val isHubQuick: Boolean,
    val client: VPNClient
)
