/*
 * Serializable envelope for a list of email configurations with a success flag and meta block;
 * null defaults let JSON lacking any key still decode.
 */
package com.renvozo.rms.services.emailConfiguration.response

import com.renvozo.rms.services.common.response.SimpleMetaResponse
import kotlinx.serialization.Serializable

@Serializable
data class EmailConfigurationsDataListResponse(
    val success: Boolean? = null,
    val data: List<EmailConfigurationResponse>? = null,
    val meta: SimpleMetaResponse? = null,
)
