package com.renvozo.rms.composition.navigation.factory.screen.hub.list

import com.renvozo.features.vpnhubs.core.HubsType

private fun getTitle(title: HubsType): String {
    // Exhaustive with no else, so a new HubsType won't build without a title.
    return when (title) {
        HubsType.HUBS -> "Hubs"
        HubsType.QUICK_CONNECT -> "Quick Connect"
    }
}
