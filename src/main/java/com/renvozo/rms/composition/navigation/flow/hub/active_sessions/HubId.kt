package com.renvozo.rms.composition.navigation.flow.hub.active_sessions

/**
 * Holds the hub id declared in the active hub sessions scope.
 */
internal data class HubId(val value: Int)
