/*
 * Serializable envelope holding an alert list, a success flag and metadata; absent fields decode
 * as null.
 */
package com.renvozo.rms.services.alert.response

import com.renvozo.rms.services.common.response.SimpleMetaResponse
import kotlinx.serialization.Serializable

@Serializable
data class AlertsDataListResponse(
    val success: Boolean? = null,
    val data: List<AlertResponse>? = null,
    val meta: SimpleMetaResponse? = null
)
