/*
 * Collects JSON body entries by key in a mutable map and encodes them as one JSON object. join
 * copies another instance's entries in, first running build on a BodyValuesPrebuilt so its
 * computed entries exist.
 */
package com.renvozo.rms.services.common

import com.renvozo.rms.services.common.value.BodyValue
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

open class BodyValues {

    private val values = mutableMapOf<String, JsonElement>()

    internal fun put(vararg bodyValues: BodyValue) {
        // A repeated key overwrites the earlier value, so the last one given wins.
        bodyValues.forEach { values[it.key] = it.jsonElement }
    }

    internal fun put(key: String, value: JsonElement) {
        values[key] = value
    }

    internal open fun join(bodyValues: BodyValues) {
        if (bodyValues is BodyValuesPrebuilt) bodyValues.build()
        for (value in bodyValues.values) {
            values[value.key] = value.value
        }
    }

    internal open fun encodeToJsonObject(): JsonObject {
        return JsonObject(values)
    }

    internal open fun encodeToJsonString(): String {
        return encodeToJsonObject().toString()
    }
}
