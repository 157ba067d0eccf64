/*
 * Offers one factory per device series, each returning the matching Type. CreateDevices.add
 * constructs it and uses it as the receiver of its `type` lambda.
 */
package com.renvozo.rms.services.device.builder.createDevices

public class DeviceTypeBuilder internal constructor() {
    public fun rut(serialNumber: String, mac: String): Type = Type.Rut(serialNumber, mac)

    public fun otd(serialNumber: String, mac: String): Type = Type.Otd(serialNumber, mac)

    /**
     * Only factory that takes an IMEI instead of a MAC address.
     */
    public fun trb(serialNumber: String, imei: String): Type = Type.Trb(serialNumber, imei)

    public fun tcr(serialNumber: String, mac: String): Type = Type.Tcr(serialNumber, mac)

    public fun tap(serialNumber: String, mac: String): Type = Type.Tap(serialNumber, mac)

    public fun tsw(serialNumber: String, mac: String): Type = Type.Tsw(serialNumber, mac)
}
