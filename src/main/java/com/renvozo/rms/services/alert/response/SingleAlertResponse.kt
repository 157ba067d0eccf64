/*
 * Holds one alert record decoded by kotlinx.serialization, mapping snake_case JSON keys onto
 * camelCase properties.
 */
package com.renvozo.rms.services.alert.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each field is nullable with a null default, so a missing key decodes to null instead of failing,
 * and createdAt stays an unparsed string.
 */
@Serializable
data class SingleAlertResponse(
    val id: Int? = null,
    @SerialName("alerts_configs_id")
    val alertsConfigId: Int? = null,
    @SerialName("device_id")
    val deviceId: Int? = null,
    val message: String? = null,
    @SerialName("created_at")
    val createdAt: String? = null,
)
