/*
 * Holds one device entry of a generated single report for kotlinx.serialization, pairing the first
 * connection's traffic, signal, temperature and timing figures with optional second-slot
 * counterparts. Each @SerialName ties a snake_case JSON key to a Kotlin property, so a property
 * can be renamed without changing the wire format.
 */
package com.renvozo.rms.services.report.generated.response.single

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Properties declared nullable with a null default, including every _2 and _sim2 field and the
 * uptime and downtime values, decode as null when their key is absent. Every other property has no
 * default, so a payload missing any of them, such as "router_id", fails to decode instead of
 * yielding a partial object.
 */
@Serializable
data class SingleGeneratedReportDeviceFromListResponse(
    val mac: String,
    val name: String,
    @SerialName("sent")
    val dataSent: Long,
    @SerialName("sent_sim1")
    val dataSentSim1: Long,
    @SerialName("sent_sim2")
    val dataSentSim2: Long? = null,
    @SerialName("serial")
    val serialNumber: String,
    val operator: String,
    @SerialName("operator_2")
    val operator2: String? = null,
    @SerialName("received")
    val dataReceived: Long,
    @SerialName("received_sim1")
    val dataReceivedSim1: Long,
    @SerialName("received_sim2")
    val dataReceivedSim2: Long? = null,
    @SerialName("router_id")
    val routerId: Int,
    @SerialName("max_signal")
    val maxSignalStrength: Long,
    @SerialName("max_signal_2")
    val maxSignalStrength2: Long? = null,
    @SerialName("min_signal")
    val minSignalStrength: Long,
    @SerialName("min_signal_2")
    val minSignalStrength2: Long? = null,
    @SerialName("router_uptime")
    val routerUptime: Long? = null,
    @SerialName("router_downtime")
    val routerDowntime: Long? = null,
    @SerialName("connection_type")
    val connectionType: String,
    @SerialName("connection_type_2")
    val connectionType2: String? = null,
    @SerialName("max_temperature")
    val maxTemperature: Int,
    @SerialName("max_temperature_2")
    val maxTemperature2: Int? = null,
    @SerialName("min_temperature")
    val minTemperature: Int,
    @SerialName("min_temperature_2")
    val minTemperature2: Int? = null,
    @SerialName("connection_uptime")
    val connectionUptime: Long? = null,
    @SerialName("connection_uptime_2")
    val connectionUptime2: Long? = null,
    @SerialName("connection_downtime")
    val connectionDowntime: Long? = null,
    @SerialName("connection_downtime_2")
    val connectionDowntime2: Long? = null,
)
