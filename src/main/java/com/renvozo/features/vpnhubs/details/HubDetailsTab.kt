/*
 * Pairs each tab kind with a factory that builds its Screen when called.
 */
package com.renvozo.features.vpnhubs.details

import com.renvozo.feature.Screen

/** Tab definition for hub details. */
data class HubDetailsTab(val type: Type, val factory: () -> Screen) {
    enum class Type {
        GENERAL, CLIENTS, ROUTES, ENDPOINTS, DATA_USAGE, CONFIGURATION, CONNECTION_LOGS
    }
}
