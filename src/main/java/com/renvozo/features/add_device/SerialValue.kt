/*
 * Pairs serial text with an optional error message that defaults to null.
 */
package com.renvozo.features.add_device

data class SerialValue(
    val value: String,
    val error: String? = null,
)
