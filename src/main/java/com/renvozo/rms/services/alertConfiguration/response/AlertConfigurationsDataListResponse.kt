/*
 * Decodes a success flag, alert configuration list and meta block; each field defaults to null
 * when its key is absent.
 */
package com.renvozo.rms.services.alertConfiguration.response

import com.renvozo.rms.services.common.response.SimpleMetaResponse
import kotlinx.serialization.Serializable

@Serializable
data class AlertConfigurationsDataListResponse (
    val success: Boolean? = null,
    val data: List<AlertConfigurationResponse>? = null,
    val meta: SimpleMetaResponse? = null
)
