package com.renvozo.features.add_device

/**
 * MAC field text plus optional error message; null means no error.
 */
data class MACValue(
    val value: String,
    val error: String? = null,
)
