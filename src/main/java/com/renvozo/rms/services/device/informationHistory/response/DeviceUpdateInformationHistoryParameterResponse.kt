/*
 * Holds one timestamped history entry for a single device parameter, read from JSON where the
 * reading may arrive under any of several keys.
 */
package com.renvozo.rms.services.device.informationHistory.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * When decoding, the reading is taken from "value" or from any listed parameter key, so one class
 * serves every parameter's history; encoding always writes "value". Both fields fall back to null
 * when absent.
 */
@Serializable
data class DeviceUpdateInformationHistoryParameterResponse(
    @SerialName("created_at")
    val createdAt: String? = null,

    @SerialName("value")
    @JsonNames(
        "firmware",
        "sim_state",
        "pin_state",
        "sim_slot",
        "network_state",
        "mobile_ip",
        "signal",
        "operator",
        "operator_number",
        "connection_state",
        "connection_type",
        "temperature",
        "router_uptime",
        "connection_uptime",
        "wan_state",
        "wan_ip",
        "cell_id",
        "mcc",
        "mnc",
        "lac",
        "iccid",
        "rx_day",
        "rx_week",
        "rx_month",
        "tx_day",
        "tx_week",
        "tx_month",
        "period",
        "sent",
        "received"
    )
    val value: String? = null,
)
