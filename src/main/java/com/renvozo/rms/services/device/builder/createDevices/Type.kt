/*
 * Models each supported device series as a data class that fixes its DeviceSeries and carries a
 * serial number plus either a MAC or an IMEI. DeviceBuilder reads these internal fields to fill
 * the request body.
 */
package com.renvozo.rms.services.device.builder.createDevices

import com.renvozo.rms.services.device.value.DeviceSeries

/**
 * mac and imei default to null, so each subclass sets only the identifier its series uses.
 * DeviceBuilder puts only the non-null one into the body.
 */
public sealed class Type(
    internal val seriesType: DeviceSeries,
    internal open val serialNumber: String,
    internal open val mac: String? = null,
    internal open val imei: String? = null,
) {
    public data class Rut(
        override val serialNumber: String,
        override val mac: String,
    ) : Type(DeviceSeries.RUT, serialNumber, mac = mac)

    public data class Otd(
        override val serialNumber: String,
        override val mac: String,
    ) : Type(DeviceSeries.OTD, serialNumber, mac = mac)

    /**
     * Only series identified by IMEI: its mac stays null, so no MAC value is sent for it.
     */
    public data class Trb(
        override val serialNumber: String,
        override val imei: String,
    ) : Type(DeviceSeries.TRB, serialNumber, imei = imei)

    public data class Tcr(
        override val serialNumber: String,
        override val mac: String,
    ) : Type(DeviceSeries.TCR, serialNumber, mac = mac)

    public data class Tap(
        override val serialNumber: String,
        override val mac: String,
    ) : Type(DeviceSeries.TAP, serialNumber, mac = mac)

    public data class Tsw(
        override val serialNumber: String,
        override val mac: String,
    ) : Type(DeviceSeries.TSW, serialNumber, mac = mac)
}
