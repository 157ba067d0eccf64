/*
 * Contract for types that encode themselves to a JSON object or string.
 */
package com.renvozo.rms.services.common

import kotlinx.serialization.json.JsonObject

interface JsonEncoder {
    fun encodeToJsonObject(): JsonObject
    fun encodeToJsonString(): String
}
