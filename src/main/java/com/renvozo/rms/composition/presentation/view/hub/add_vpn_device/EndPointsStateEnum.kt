package com.renvozo.rms.composition.presentation.view.hub.add_vpn_device

/**
 * Endpoint scan state; IDLE is neither scanning nor holding results.
 */
internal enum class EndPointsStateEnum {
    IDLE,
    // Only loading
    SCANNING,
    // Contains addresses
    CONTENT,
    SCAN_ERROR,
}
