/*
 * Wraps a list of HubDetailsTab values in its own type, which exposes it as tabs.
 */
package com.renvozo.rms.composition.navigation.flow.hub.details

import com.renvozo.features.vpnhubs.details.HubDetailsTab

internal class Tabs(
    val tabs: List<HubDetailsTab>,
)
