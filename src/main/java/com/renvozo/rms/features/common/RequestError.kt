/*
 * Exception carrying an optional error code, source and message, each defaulting to null.
 */
package com.renvozo.rms.features.common

data class RequestError(
    val code: String? = null,
    val source: String? = null,
    override val message: String? = null
) : Exception(message)
