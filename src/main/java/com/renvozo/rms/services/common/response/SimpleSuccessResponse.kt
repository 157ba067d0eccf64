/*
 * A response body with an optional success flag and meta block, both null when missing from the
 * input.
 */
package com.renvozo.rms.services.common.response

import kotlinx.serialization.Serializable

@Serializable
data class SimpleSuccessResponse(
    val success: Boolean? = null,
    val meta: SimpleMetaResponse? = null
)
