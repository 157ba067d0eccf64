/*
 * Holds a callback that receives a nullable string.
 */
package com.renvozo.rms.composition.navigation.flow.hub.change_vpn_server_configuration

/**
 * Data class equality compares only the callback lambda's own equality.
 */
internal data class OnVPNServerUpdated(val callback: (String?) -> Unit)
