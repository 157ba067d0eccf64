package com.renvozo.rms.services.common.response

import kotlinx.serialization.Serializable

/**
 * The error body of the authentication server: {"success":false,"error":"..."}.
 */
@Serializable
data class RMSAuthenticationErrorResponse(
    val success: Boolean? = null,
    val error: String? = null,
)
