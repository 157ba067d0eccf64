/*
 * Names the metrics a report can include; each entry's serialized name and toString output equal
 * its lowercase value string.
 */
package com.renvozo.rms.services.report.value

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ReportParameter(val value: String) {
    /**
     * DEVICE_UPTIME is the only entry whose constant name differs from its wire string: it
     * serializes and prints as router_uptime.
     */
    @SerialName("router_uptime")
    DEVICE_UPTIME("router_uptime"),
    @SerialName("temperature")
    TEMPERATURE("temperature"),
    @SerialName("connection_uptime")
    CONNECTION_UPTIME("connection_uptime"),
    @SerialName("connection_type")
    CONNECTION_TYPE("connection_type"),
    @SerialName("operator")
    OPERATOR("operator"),
    @SerialName("data_usage")
    DATA_USAGE("data_usage"),
    @SerialName("signal")
    SIGNAL("signal");

    override fun toString(): String {
        return value
    }
}
