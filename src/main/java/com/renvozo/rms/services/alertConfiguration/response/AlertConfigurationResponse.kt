/*
 * Holds one alert configuration decoded with kotlinx.serialization, mapping the payload's
 * snake_case keys onto Kotlin properties.
 */
package com.renvozo.rms.services.alertConfiguration.response

import com.renvozo.rms.services.alertConfiguration.value.AlertConfigurationSubtype
import com.renvozo.rms.services.alertConfiguration.value.AlertConfigurationType
import com.renvozo.rms.services.common.utils.IntToBoolean
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so a payload missing any key still decodes. The alert type and
 * subtype each arrive twice: once as an id decoded into its value type, and once as a separate
 * name string.
 */
@Serializable
data class AlertConfigurationResponse(
    val id: Int? = null,
    @SerialName("device_id")
    val deviceId: Int? = null,
    val receiver: String? = null,
    val subject: String? = null,
    val message: String? = null,
    val enable: IntToBoolean? = null,
    @SerialName("alert_type_id")
    val alertType: AlertConfigurationType? = null,
    @SerialName("type")
    val alertTypeName: String? = null,
    @SerialName("alert_subtype_id")
    val alertSubtype: AlertConfigurationSubtype? = null,
    @SerialName("subtype")
    val alertSubtypeName: String? = null,
    @SerialName("user_id")
    val userId: Int? = null,
    @SerialName("created_at")
    val createdAt: String? = null
)
