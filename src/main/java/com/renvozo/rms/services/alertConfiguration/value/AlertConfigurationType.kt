package com.renvozo.rms.services.alertConfiguration.value

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Alert type, sent and read as its numeric id (alert_type_id); toString gives the id for queries.
 */
@Serializable
enum class AlertConfigurationType(val value: Int) {
    @SerialName("1") STATUS_CHANGE(1),
    @SerialName("2") SIGNAL_STRENGTH(2),
    @SerialName("3") SIM_SWITCH(3),
    @SerialName("4") MOBILE_DATA(4),
    ;

    override fun toString(): String = value.toString()
}
