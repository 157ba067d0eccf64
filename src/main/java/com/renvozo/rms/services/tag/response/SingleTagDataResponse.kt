/*
 * Deserializes a single-tag reply; a missing success field defaults to null.
 */
package com.renvozo.rms.services.tag.response

import kotlinx.serialization.Serializable

@Serializable
data class SingleTagDataResponse(
    val success: Boolean? = null,
    val data: TagResponse
)
