/*
 * Decides which features a device offers from its model name and firmware string, by matching the
 * exact model or its four-character series against private lookup tables. Firmware is reduced with
 * getFirmwareVersion, and for hotspot and DDNS further shortened by toComparableFirmware, then
 * compared to minimum versions as plain strings, character by character. Boolean checks give false
 * and DeviceFunction checks give null when the feature is absent or the model or firmware is
 * missing; a restricted DeviceFunction means the feature exists but the firmware is too old.
 */
package com.renvozo.rms.composition.features.device.mapper

import com.renvozo.rms.services.device.response.DeviceInformationResponse

// Quick compatibility checks

val DeviceInformationResponse.hotspot: DeviceFunction?
    get() {
        val model = model ?: return null
        if (noHotspot.contains(model)) return null
        val series = model.getSeries()
        val comparableFirmware = firmware?.toComparableFirmware() ?: return null
        (
            hotspotList[model]?.let {
                return DeviceFunction(!(comparableFirmware >= it))
            }
        )
        (
            hotspotList[series]?.let {
                return DeviceFunction(!(comparableFirmware >= it))
            } ?: run {
                return DeviceFunction(false)
            }
        )
    }

/**
 * A null model counts as having no IO; otherwise the model is excluded when it or its series is
 * listed in noIO. hasL2TP follows the same rule with noL2TP.
 */
fun DeviceInformationResponse.hasIO(): Boolean {
    val model = model ?: return false
    return !(noIO.contains(model) || noIO.contains(model.getSeries()))
}

fun DeviceInformationResponse.hasL2TP(): Boolean {
    val model = model ?: return false
    return !(noL2TP.contains(model) || noL2TP.contains(model.getSeries()))
}

val DeviceInformationResponse.DDNS: DeviceFunction?
    get() {
        // ddnsList is scanned in declaration order, and the first group listing the exact model
        // sets the minimum; models in no group are unrestricted. Example: RUT240 with firmware
        // 00.06.10 gives 06.10, which sorts before 07.00, so the result is restricted.
        val model = model ?: return null
        if (noDDNS.contains(model)) return null

        val comparableFirmware = firmware?.toComparableFirmware() ?: return null
        for ((firmware, availableForModels) in ddnsList) {
            if (availableForModels.contains(model)) {
                val difference = (comparableFirmware.compareTo(firmware) < 0)
                return DeviceFunction(difference)
            }
        }

        return DeviceFunction()
    }

fun DeviceInformationResponse.hasWiFi(): Boolean {
    val model = model ?: return false
    val currentFirmware = firmware ?: return false

    val series = model.getSeries()
    val firmware = currentFirmware.getFirmwareVersion()

    wifiList[series]?.let {
        return wifiModels.contains(model) && (firmware >= it)
    } ?: return wifiModels.contains(model)
}

val DeviceInformationResponse.portCount: Int
    get() {
        // The count is the lanPortsMap key of the first list containing the exact model, so
        // unlisted models report 0, the same as models listed under 0.
        val model = model ?: return 0
        for ((portCount, ports) in lanPortsMap) {
            if (ports.contains(model)) {
                return portCount
            }
        }

        return 0
    }

val DeviceInformationResponse.simCount: Int
    get() {
        // The result is the position of the first group containing the model or its series, so the
        // first group and unmatched models both give 0. Example: RUT955 matches "RUT9" in the
        // third group and returns 2.
        val model = model ?: return 0
        val series = model.getSeries()
        return simCountList.indexOfFirst {
            it.contains(model) || it.contains(series)
        }.coerceAtLeast(0)
    }

fun DeviceInformationResponse.hasGPS(): Boolean {
    val model = model ?: return false
    return gpsModels.contains(model) || gpsModels.contains(model.getSeries())
}

/**
 * Matches only the exact model, never its series; a null model gives false.
 */
fun DeviceInformationResponse.hasSecondModem(): Boolean = model?.let {
    secondModem.contains(it)
} ?: false

/**
 * noHotspot, noDDNS, wifiModels, lanPortsMap, ddnsList and secondModem are matched against the
 * exact model only, never a series prefix.
 */
private val noHotspot: List<String> = listOf(
    "TRB141",
    "TRB142",
    "TRB145",
    "TAP100",
    "TAP200",
    "TSW202",
    "TSW212"
)

private val noIO: List<String> = listOf(
    "TCR100",
    "RUT850",
    "RUTXR1",
    "TAP100",
    "TSW202",
    "TSW212",
    "TAP200",
    "OTD140"
)

private val noL2TP: List<String> = listOf(
    "TAP100",
    "TSW202",
    "TSW212",
    "TAP200"
)

private val noDDNS: List<String> = listOf(
    "RUT850",
    "TAP100",
    "TSW202",
    "TSW212",
    "TAP200"
)

private val wifiModels: List<String> = listOf(
    "RUT230",
    "RUT240",
    "RUT850",
    "RUT900",
    "RUT950",
    "RUT955",
    "RUTX10",
    "RUTX11",
    "RUTX50",
    "RUTX12",
    "RUTXR1",
    "RUT360",
    "RUTX14",
    "TCR100",
    "RUT951",
    "RUT952",
    "RUT956",
    "RUT200",
    "RUT241",
    "RUT901",
    "TAP100",
    "RUT906",
    "RUT260",

    "RUTM10",
    "RUTM11",
    "RUTM12",
    "RUTM50",
    "RUTM51",
    "TAP200"
)

private val gpsModels: List<String> = listOf(
    "RUT850",
    "RUT955",
    "RUTX09",
    "RUTX11",
    "RUTX50",
    "RUTX12",
    "TRB2",
    "RUTX14",
    "RUT956",
    "RUT906",

    "RUTM09",
    "RUTM11",
    "RUTM12",
    "RUTM50",
    "RUTM51"
)

private val lanPortsMap: Map<Int, List<String>> = mapOf(
    0 to listOf(
        "RUT850",
        "TRB141",
        "TRB142",
        "TRB145",
        "TRM240",
        "TRM250"
    ),
    1 to listOf(
        "TRB140",
        "TRB245",
        "TRB255",
        "TRB500",
        "TRB143",
        "TAP100",
        "TAP200",
        "TRB256",
        "TRB246"
    ),
    2 to listOf(
        "RUT230",
        "RUT240",
        "RUT360",
        "RUT361",
        "TCR100",
        "RUT200",
        "RUT241",
        "RUT260",
        "OTD140"
    ),
    4 to listOf(
        "RUT900",
        "RUT950",
        "RUT955",
        "RUTX08",
        "RUTX09",
        "RUTX10",
        "RUTX11",
        "RUT951",
        "RUT956",
        "RUT901",
        "RUT906",
        "RUTM08",
        "RUTM09",
        "RUTM10",
        "RUTM11",
        "TSW304"
    ),
    5 to listOf(
        "RUT300",
        "RUT301",
        "RUTX12",
        "RUTXR1",
        "RUTX14",
        "RUTX18",
        "RUT952",
        "RUTX50",
        "RUTM12",
        "RUTM50",
        "RUTM51",
        "TSW010",
        "TSW100",
        "TSW101",
        "TSW110",
        "TSW114"
    ),
    10 to listOf(
        "TSW202",
        "TSW212",
        "TSW200",
        "TSW210"
    )
)

private val simCountList: List<List<String>> = listOf(
    listOf(
        "RUTX08",
        "RUTX10",
        "RUT1",
        "RUT300",
        "TAP100",
        "TSW202",
        "RUTM08",
        "RUTM10",
        "TSW212",
        "TAP200"
    ),
    listOf(
        "RUT2",
        "TRB1",
        "RUT8",
        "RUT360",
        "TCR1",
        "TRB5"
    ),
    listOf(
        "RUT9",
        "TRB2",
        "RUTX09",
        "RUTX11",
        "RUTX50",
        "RUTX12",
        "RUTXR1",
        "RUTX14",
        "RUTM09",
        "RUTM11",
        "RUTM12",
        "RUTM50",
        "RUTM51",
        "OTD140"
    )
)

/**
 * Keys are either full models or series, and values are minimums in the shortened form produced by
 * toComparableFirmware.
 */
private val hotspotList: Map<String, String> = mapOf(
    "RUT300" to "07.06",
    "RUT360" to "07.00",
    "TRB1" to "07.06",
    "TRB2" to "07.06",
    "TRB5" to "07.06"
)

private val ddnsList: Map<String, List<String>> = mapOf(
    "02.04" to listOf(
        "RUTX08",
        "RUTX09",
        "RUTX10",
        "RUTX11",
        "RUTX12",
        "RUTXR1",
        "TRB140",
        "TRB141",
        "TRB142",
        "TRB145",
        "TRB245",
        "TRB255"
    ),
    "07.00" to listOf(
        "RUT230",
        "RUT240",
        "RUT300",
        "RUT360",
        "RUT900",
        "RUT950",
        "RUT955"
    )
)

private val wifiList: Map<String, String> = mapOf(
    "RUT2" to "00.01.11.1",
    "RUT9" to "00.06.05.1",
    "RUTX" to "00.02.01.1",
    "RUT8" to "00.01.04"
)

private val secondModem: List<String> = listOf(
    "RUTX12"
)

/**
 * Returns the first run of at least three two-digit groups, each optionally followed by a dot and
 * more digits, with a trailing dot removed, or an empty string when none is found.
 */
fun String.getFirmwareVersion(): String {
    val regex = "(\\d{2}\\.?\\d*){3,}".toRegex()
    val match = regex.find(this)
    val firmware = match?.groupValues?.firstOrNull().orEmpty()
    return firmware.removeSuffix(".")
}

// First four characters of the model name, or empty if the name is shorter
private fun String.getSeries(): String {
    return try {
        slice(0..3)
    } catch (_: Exception) {
        ""
    }
}

private fun String.toComparableFirmware(): String? {
    return getFirmwareVersion()
        .split(".")
        .drop(1)
        .joinToString(".")
}
