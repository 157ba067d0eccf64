/*
 * Serializable envelope for one alert; absent fields decode as null.
 */
package com.renvozo.rms.services.alert.response

import kotlinx.serialization.Serializable

@Serializable
data class SingleAlertDataResponse(
    val success: Boolean? = null, val data: SingleAlertResponse? = null
)
