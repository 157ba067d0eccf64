package com.renvozo.rms.services.common.value

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

/**
Internal data structure representing the body parameters for RMS (Remote Management System) requests.
This data class encapsulates a map of key-value pairs that represent the body parameters
for HTTP requests made to the RMS API. It provides utilities for converting these parameters into
the expected JSON format for API communication.

@property map The map containing the body parameters for the RMS request
 */
data class RMSDataBodyParams(val map: Map<String, JsonElement>) {

    /**
    Encodes the parameter map into a JSON string.
    Creates a JSON object where the parameters are nested within a "data" field.

    @return A JSON string representation of the parameters in the format:
    "data": [{"key1": "value1", "key2": "value2", ...}]
     */
    fun encodeToJsonString(): String {
        // For example {"a":1} becomes {"data":[{"a":1}]}. An empty map still yields {"data":[{}]}.
        val topObject: MutableMap<String, JsonElement> = mutableMapOf()
        // The array always holds exactly one object, holding the whole map.
        topObject["data"] = JsonArray(listOf(JsonObject(map)))
        return JsonObject(topObject).toString()
    }
}
