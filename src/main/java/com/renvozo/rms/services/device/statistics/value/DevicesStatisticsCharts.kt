/*
 * Lists the chart names of the device statistics service, each constant carrying the lowercase
 * string that the rest of the code uses for it.
 */
package com.renvozo.rms.services.device.statistics.value

import kotlinx.serialization.Serializable

@Serializable
enum class DevicesStatisticsCharts(val value: String) {
    MODEL("model"),
    STATUS("status"),
    FIRMWARE("firmware"),
    NETWORK_STATE("network_state"),
    SIGNAL("signal"),
    CONNECTION_TYPE("connection_type"),
    WAN_STATE("wan_state"),
    WAN_STATE_2("wan_state_2"),
    OPERATOR("operator"),
    OPERATOR_2("operator_2"),
    INFORMATION_UPDATED("information_updated"),
    MODEM_MANUFACTURER("modem_manufacturer"),
    MODEM_MANUFACTURER_2("modem_manufacturer_2"),
    MODEM_FIRMWARE("modem_firmware"),
    MODEM_FIRMWARE_2("modem_firmware_2"),
    MODEM_MODEL("modem_model"),
    MODEM_MODEL_2("modem_model_2"),
    TASK("task");

    /**
     * Returning value means string templates and joins give the wire name, for example
     * "modem_model_2", instead of the constant name MODEM_MODEL_2.
     */
    override fun toString(): String = value
}
