/*
 * Wraps a string callback so Koin can inject it as onCreated.
 */
package com.renvozo.rms.composition.navigation.flow.hub.create_dhcp_option

internal data class OnDHCPCreated(val callback: (String) -> Unit)
