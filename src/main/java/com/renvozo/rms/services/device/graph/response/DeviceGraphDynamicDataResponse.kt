/*
 * Holds one device reading for graphs, decoded from JSON by kotlinx.serialization, with
 * @SerialName mapping snake_case keys to the camelCase properties.
 */
package com.renvozo.rms.services.device.graph.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is nullable and defaults to null, so a key missing from the JSON decodes to null
 * rather than failing, and an explicit JSON null is accepted too.
 */
@Serializable
data class DeviceGraphDynamicDataResponse(
    val signal: Int? = null,
    val temperature: Int? = null,
    @SerialName("sim1_sent") val sim1Sent: Int? = null,
    @SerialName("sim1_received") val sim1Received: Int? = null,
    @SerialName("sim2_sent") val sim2Sent: Int? = null,
    @SerialName("sim2_received") val sim2Received: Int? = null,
    @SerialName("network_state") val networkState: String? = null,
    @SerialName("sim_slot") val simSlot: Int? = null,
    val operator: String? = null,
    @SerialName("connection_type") val connectionType: String? = null,
    @SerialName("wan_ip") val wanIp: String? = null,
    @SerialName("mobile_ip") val mobileIp: String? = null,
    @SerialName("created_at") val createdAt: String? = null,
)
