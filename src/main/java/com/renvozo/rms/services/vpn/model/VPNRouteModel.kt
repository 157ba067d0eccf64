/*
 * Holds a VPN route's device, address, name and netmask fields and passes all five to BodyValues
 * when built.
 */
package com.renvozo.rms.services.vpn.model

import com.renvozo.rms.services.common.BodyValues
import com.renvozo.rms.services.vpn.value.VPNValue

data class VPNRouteModel(
    val deviceName: VPNValue.DeviceName,
    val deviceId: VPNValue.DeviceId,
    val ip: VPNValue.IP,
    val routeName: VPNValue.RouteName,
    val routeNetmask: VPNValue.Netmask,
) : BodyValues() {

    init {
        // A field added to the constructor must also be added here, or put never receives it.
        put(deviceName, deviceId, ip, routeName, routeNetmask)
    }
}
