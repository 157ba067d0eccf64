/*
 * Serializable error body with code, source and message, where each absent field decodes to null.
 */
package com.renvozo.rms.services.common.response

import kotlinx.serialization.Serializable

@Serializable
data class RMSApiErrorEntity(
    val code: String? = null,
    val source: String? = null,
    val message: String? = null,
)
