/*
 * Holds one alert record decoded from or encoded to JSON with kotlinx.serialization, mapping
 * snake_case keys onto Kotlin properties; every field defaults to null, so absent keys still
 * decode.
 */
package com.renvozo.rms.services.alert.response

import com.renvozo.rms.services.alertConfiguration.value.AlertConfigurationSubtype
import com.renvozo.rms.services.alertConfiguration.value.AlertConfigurationType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Type and subtype each arrive twice: as a display name string and as an id parsed by the
 * configuration enum-like type's own serializer.
 */
@Serializable
data class AlertResponse(
    val id: Int? = null,
    @SerialName("device_id")
    val deviceId: Int? = null,
    val message: String? = null,
    @SerialName("alert_type")
    val alertTypeName: String? = null,
    @SerialName("alert_type_id")
    val alertType: AlertConfigurationType? = null,
    @SerialName("alert_subtype")
    val alertSubtypeName: String? = null,
    @SerialName("alert_subtype_id")
    val alertSubtype: AlertConfigurationSubtype? = null,
    @SerialName("company_id")
    val companyId: Int? = null,
    @SerialName("created_at")
    val createdAt: String? = null,
)
