/*
 * Builds a display label for the device's WAN connection: any state other than "Mobile" passes
 * through unchanged, while "Mobile" gains the radio generation of each modem, looked up from a
 * table of connection type names. A null WAN state gives Unknown.
 */
package com.renvozo.rms.composition.features.device.mapper

import com.renvozo.rms.features.common.domain.model.device.DeviceConnectionType
import com.renvozo.rms.services.device.response.DeviceInformationResponse

fun DeviceInformationResponse.getConnectionType(): DeviceConnectionType {
    val mobileServices = mapOf(
        "5G" to listOf("5G-NSA", "5G-SA"),
        "4G" to listOf("LTE", "CAT-M1", "FDD LTE", "TDD LTE", "eMTC"),
        "3G" to listOf(
            "WCDMA",
            "HSDPA",
            "HSUPA",
            "HSPA",
            "HSPA+",
            "HSDPA and HSUPA",
            "HSDPA and H",
            "HSDPA+HSUPA",
            "DC-HSPA+"
        ),
        "2G" to listOf(
            "CDMA",
            "EDGE",
            "GPRS",
            "GSM",
            "CAT-NB1",
            "NBIoT"
        )
    )

    val wanState = wanState ?: return DeviceConnectionType.Unknown

    return if (
        wanState != "Mobile"
    ) DeviceConnectionType.Valid(wanState) else {
        val mobile = mutableListOf<String>()
        // Example: a single-modem device reporting LTE yields "Mobile (4G)", and a RUTX12
        // reporting LTE and WCDMA yields "Mobile (4G / 3G)".
        mobile.add(getKeyByValue(mobileServices, connectionType))
        if (hasSecondModem()) {
            mobile.add(getKeyByValue(mobileServices, connectionType2))
        }

        if (mobile.isEmpty()) {
            DeviceConnectionType.Valid(wanState)
        } else {
            DeviceConnectionType.Valid("$wanState (${mobile.joinToString(" / ")})")
        }
    }
}

/**
 * A null type gives "No service", and a type found in no list is returned as is, so it appears raw
 * in the label.
 */
private fun getKeyByValue(map: Map<String, List<String>>, targetValue: String?): String {
    if (targetValue == null) return "No service"
    for ((key, value) in map) {
        if (value.contains(targetValue)) {
            return key
        }
    }
    return targetValue
}
