/*
 * Sets lenient decoding and default-value encoding on a kotlinx.serialization JsonBuilder.
 */
package com.renvozo.http.utils

import kotlinx.serialization.json.JsonBuilder

internal fun JsonBuilder.applyRequired() {
    ignoreUnknownKeys = true
    encodeDefaults = true
    isLenient = true
    // Nulls for non-null properties and unknown enum values decode as defaults.
    coerceInputValues = true
}
