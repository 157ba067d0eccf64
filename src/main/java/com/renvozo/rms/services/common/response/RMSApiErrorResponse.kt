package com.renvozo.rms.services.common.response

import kotlinx.serialization.Serializable

/**
 * The error envelope of the API: {"success":false,"errors":[{"code","source","message"}]}.
 */
@Serializable
data class RMSApiErrorResponse(
    val success: Boolean? = null,
    val errors: List<RMSApiErrorEntity>? = null,
)
