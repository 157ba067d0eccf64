/*
 * Holds one alert configuration record as decoded by kotlinx.serialization, with each @SerialName
 * mapping a snake_case key such as device_id onto its camelCase property.
 */
package com.renvozo.rms.services.alertConfiguration.response

import com.renvozo.rms.services.alertConfiguration.value.AlertConfigurationActionType
import com.renvozo.rms.services.alertConfiguration.value.AlertConfigurationSubtype
import com.renvozo.rms.services.alertConfiguration.value.AlertConfigurationType
import com.renvozo.rms.services.common.utils.IntToBoolean
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is nullable and defaults to null, so a payload that leaves out a key, for example
 * redundancy_interval, still decodes and simply leaves that property null. The id-style keys
 * alert_type_id and alert_subtype_id decode into AlertConfigurationType and
 * AlertConfigurationSubtype, not plain Int. enable and redundancy_enable decode as IntToBoolean.
 */
@Serializable
data class SingleAlertConfigurationResponse(
    val id: Int? = null,
    @SerialName("device_id")
    val deviceId: Int? = null,
    @SerialName("company_id")
    val companyId: Int? = null,
    @SerialName("alert_type_id")
    val alertType: AlertConfigurationType? = null,
    @SerialName("alert_subtype_id")
    val alertSubtype: AlertConfigurationSubtype? = null,
    @SerialName("smtp_config_id")
    val smtpConfigId: Int? = null,
    @SerialName("email_to")
    val emailTo: String? = null,
    val subject: String? = null,
    val message: String? = null,
    @SerialName("email_type")
    val emailType: AlertConfigurationActionType? = null,
    val enable: IntToBoolean? = null,
    @SerialName("redundancy_enable")
    val redundancyEnable: IntToBoolean? = null,
    @SerialName("redundancy_interval")
    val redundancyInterval: Int? = null,
    val type: String? = null,
    @SerialName("user_id")
    val userId: Int? = null,
    @SerialName("created_at")
    val createdAt: String? = null,
    @SerialName("updated_at")
    val updatedAt: String? = null,
)
