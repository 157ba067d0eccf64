/*
 * Holds a JSON statistics payload in which each category, such as status, model, signal or
 * operator, is an optional object that maps string keys to integer values.
 */
package com.renvozo.rms.services.device.statistics.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DeviceStatisticsResponse(
    val status: LinkedHashMap<String, Int>? = null,
    val model: LinkedHashMap<String, Int>? = null,
    @SerialName("network_state")
    val networkState: LinkedHashMap<String, Int>? = null,
    @SerialName("wan_state")
    val wanState: LinkedHashMap<String, Int>? = null,
    @SerialName("wan_state_2")
    val wanState2: LinkedHashMap<String, Int>? = null,
    val signal: LinkedHashMap<String, Int>? = null,
    @SerialName("information_updated")
    val informationUpdated: LinkedHashMap<String, Int>? = null,
    val task: LinkedHashMap<String, Int>? = null,
    @SerialName("modem_model")
    val modemModel: LinkedHashMap<String, Int>? = null,
    @SerialName("modem_model_2")
    val modemModel2: LinkedHashMap<String, Int>? = null,
    @SerialName("modem_manufacturer")
    val modemManufacturer: LinkedHashMap<String, Int>? = null,
    @SerialName("modem_manufacturer_2")
    val modemManufacturer2: LinkedHashMap<String, Int>? = null,
    @SerialName("modem_firmware")
    val modemFirmware: LinkedHashMap<String, Int>? = null,
    @SerialName("modem_firmware_2")
    val modemFirmware2: LinkedHashMap<String, Int>? = null,
    val firmware: LinkedHashMap<String, Int>? = null,
    val operator: LinkedHashMap<String, Int>? = null,
    @SerialName("operator_2")
    val operator2: LinkedHashMap<String, Int>? = null,
    @SerialName("connection_type")
    val connectionType: LinkedHashMap<String, Int>? = null
)
