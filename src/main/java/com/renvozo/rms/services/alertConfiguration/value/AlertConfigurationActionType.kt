package com.renvozo.rms.services.alertConfiguration.value

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * How the alert is delivered (the action key): by the RMS mail server or by the user's own SMTP configuration.
 */
@Serializable
enum class AlertConfigurationActionType(val value: String) {
    @SerialName("send_from_rms_email") SEND_FROM_RMS_EMAIL("send_from_rms_email"),
    @SerialName("send_from_email") SEND_FROM_EMAIL("send_from_email"),
    ;

    override fun toString(): String = value
}
