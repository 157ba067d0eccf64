/*
 * Holds a VPN endpoint's name, device and routes and passes them to BodyValues when built.
 */
package com.renvozo.rms.services.vpn.model

import com.renvozo.rms.services.common.BodyValues
import com.renvozo.rms.services.vpn.value.VPNValue

data class VPNEndpointModel(
    val name: VPNValue.EndpointName,
    val deviceId: VPNValue.DeviceId,
    val routes: VPNValue.Routes,
) : BodyValues() {
    /**
     * Runs at construction, so all three fields are handed over without a separate call.
     */
    init {
        put(name, deviceId, routes)
    }
}
