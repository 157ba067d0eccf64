/*
 * Enumerates two hub kinds, HUBS and QUICK_CONNECT.
 */
package com.renvozo.features.vpnhubs.core

enum class HubsType {
    HUBS,
    QUICK_CONNECT
}
