package com.renvozo.rms.services.alertConfiguration.value

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Alert subtype, sent and read as its numeric id (alert_subtype_id). Grouped by the type each belongs to.
 */
@Serializable
enum class AlertConfigurationSubtype(val value: Int) {
    @SerialName("1") ONLINE_TO_OFFLINE(1),
    @SerialName("2") OFFLINE_TO_ONLINE(2),
    @SerialName("3") MINUS_121_113_DBM(3),
    @SerialName("4") MINUS_113_98_DBM(4),
    @SerialName("5") MINUS_98_93_DBM(5),
    @SerialName("6") MINUS_93_75_DBM(6),
    @SerialName("7") MINUS_75_60_DBM(7),
    @SerialName("8") MINUS_60_50_DBM(8),
    @SerialName("9") SIM1_TO_SIM2(9),
    @SerialName("10") SIM2_TO_SIM1(10),
    @SerialName("11") DISCONNECTED(11),
    @SerialName("12") CONNECTED(12),
    @SerialName("13") WARNING(13),
    ;

    override fun toString(): String = value.toString()
}
