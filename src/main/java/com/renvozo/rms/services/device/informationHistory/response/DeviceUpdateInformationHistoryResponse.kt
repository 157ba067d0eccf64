package com.renvozo.rms.services.device.informationHistory.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Data class representing a response containing information history of a device.
 *
 * @property deviceId Unique identifier for the device.
 * @property firmware Firmware version currently installed on the device.
 * @property simState Current state of the SIM card.
 * @property pinState State of the SIM card PIN.
 * @property simSlot Active SIM card slot number.
 * @property networkState Current state of the network connection.
 * @property mobileIp IP address assigned to the mobile connection.
 * @property signal Signal strength of the connection.
 * @property operator Mobile network operator name.
 * @property operatorNumber Numeric code of the mobile network operator.
 * @property connectionState State of the data connection.
 * @property connectionType Type of connection.
 * @property temperature Temperature of the device.
 * @property routerUptime Uptime of the router.
 * @property connectionUptime Uptime of the current connection.
 * @property wanState State of the WAN interface.
 * @property wanIp IP address assigned to the WAN interface.
 * @property cellId Current cell tower ID.
 * @property mcc Mobile Country Code (MCC).
 * @property mnc Mobile Network Code (MNC).
 * @property lac Location Area Code (LAC).
 * @property iccid Integrated Circuit Card Identifier of the SIM card.
 * @property rxDay Data received per day.
 * @property rxWeek Data received per week.
 * @property rxMonth Data received per month.
 * @property txDay Data transmitted per day.
 * @property txWeek Data transmitted per week.
 * @property txMonth Data transmitted per month.
 */
@Serializable
data class DeviceUpdateInformationHistoryResponse(
    @SerialName("device_id")
    val deviceId: Int? = null,
    val firmware: String? = null,
    @SerialName("sim_state")
    val simState: String? = null,
    @SerialName("pin_state")
    val pinState: String? = null,
    @SerialName("sim_slot")
    val simSlot: Int? = null,
    @SerialName("network_state")
    val networkState: String? = null,
    @SerialName("mobile_ip")
    val mobileIp: String? = null,
    val signal: Int? = null,
    val operator: String? = null,
    @SerialName("operator_number")
    val operatorNumber: Int? = null,
    @SerialName("connection_state")
    val connectionState: String? = null,
    @SerialName("connection_type")
    val connectionType: String? = null,
    val temperature: Int? = null,
    @SerialName("router_uptime")
    val routerUptime: Int? = null,
    @SerialName("connection_uptime")
    val connectionUptime: Int? = null,
    @SerialName("wan_state")
    val wanState: String? = null,
    @SerialName("wan_ip")
    val wanIp: String? = null,
    @SerialName("cell_id")
    val cellId: String? = null,
    val mcc: String? = null,
    val mnc: String? = null,
    val lac: String? = null,
    val iccid: String? = null,
    @SerialName("rx_day")
    val rxDay: String? = null,
    @SerialName("rx_week")
    val rxWeek: String? = null,
    @SerialName("rx_month")
    val rxMonth: String? = null,
    @SerialName("tx_day")
    val txDay: String? = null,
    @SerialName("tx_week")
    val txWeek: String? = null,
    @SerialName("tx_month")
    val txMonth: String? = null
)
