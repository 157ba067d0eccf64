/*
 * Names each device parameter whose update-information history can be queried, pairing every
 * constant with the lowercase string used in requests. The overridden toString makes interpolation
 * and DeviceUpdateInformationHistoryValue.Parameter emit that string instead of the constant name.
 */
package com.renvozo.rms.services.device.informationHistory.value

enum class DeviceUpdateInformationHistoryParameter(val value: String) {
    FIRMWARE("firmware"),
    SIM_STATE("sim_state"),
    PIN_STATE("pin_state"),
    SIM_SLOT("sim_slot"),
    NETWORK_STATE("network_state"),
    MOBILE_IP("mobile_ip"),
    SIGNAL("signal"),
    OPERATOR("operator"),
    OPERATOR_NUMBER("operator_number"),
    CONNECTION_STATE("connection_state"),
    CONNECTION_TYPE("connection_type"),
    TEMPERATURE("temperature"),
    ROUTER_UPTIME("router_uptime"),
    CONNECTION_UPTIME("connection_uptime"),
    WAN_STATE("wan_state"),
    WAN_IP("wan_ip"),
    CELL_ID("cell_id"),
    MCC("mcc"),
    MNC("mnc"),
    LAC("lac"),
    ICCID("iccid"),
    RX_DAY("rx_day"),
    RX_WEEK("rx_week"),
    RX_MONTH("rx_month"),
    TX_DAY("tx_day"),
    TX_WEEK("tx_week"),
    TX_MONTH("tx_month"),
    PERIOD("period"),
    SENT("sent"),
    RECEIVED("received");

    /**
     * Returns the request string, so SIM_STATE prints as "sim_state" rather than "SIM_STATE".
     */
    override fun toString(): String {
        return value
    }
}
