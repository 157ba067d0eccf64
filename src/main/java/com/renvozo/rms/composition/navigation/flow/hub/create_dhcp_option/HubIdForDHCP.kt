/*
 * Typed wrapper for the hub id declared into the flow's Koin scope.
 */
package com.renvozo.rms.composition.navigation.flow.hub.create_dhcp_option

internal data class HubIdForDHCP(val value: Int)
