package com.renvozo.rms.services.alertConfiguration.response

import kotlinx.serialization.Serializable

/**
 * Envelope of GET alerts-configurations/{id}; both fields default to null.
 */
@Serializable
data class SingleAlertConfigurationDataResponse(
    val success: Boolean? = null, val data: SingleAlertConfigurationResponse? = null
)
