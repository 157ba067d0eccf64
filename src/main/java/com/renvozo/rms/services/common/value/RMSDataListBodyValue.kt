package com.renvozo.rms.services.common.value

import com.renvozo.rms.services.common.BodyValues
import com.renvozo.rms.services.common.JsonEncoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

/**
 * A data class that represents a collection of RMS (Remote Management System) body values.
 *
 * This class implements the [JsonEncoder] interface to provide JSON encoding capabilities
 * specific to RMS body values. It acts as a container for multiple body values and provides
 * methods to encode them into JSON format.
 *
 * @param T The type of body values contained in this list. Must implement [BodyValues].
 * @property values The set of body values to be encoded.
 */
data class RMSDataListBodyValue<T : BodyValues>(
    val values: Set<T>,
) : JsonEncoder {

    /**
     * Encodes this body values list into a JSON object.
     *
     * The encoding process follows these steps:
     * 1. Creates a new [JsonObject] as the root
     * 2. For each value in the set, encodes it to a JsonObject
     * 3. Adds the encoded values to a new [JsonArray]
     * 4. Adds the array to the root object under the "data" key
     *
     * This results in a JSON object with the following structure:
     * {
     *   "data": [
     *     // Array of encoded body value objects
     *   ]
     * }
     *
     * @return A [JsonObject] representation of this body values list.
     */
    override fun encodeToJsonObject(): JsonObject {
        val valuesObject: MutableMap<String, JsonElement> = mutableMapOf()
        // Because values is a Set, equal values are encoded only once. Order follows the set's
        // iteration order.
        val dataList = values.map { it.encodeToJsonObject() }
        // An empty set still yields {"data":[]}, not a missing key.
        valuesObject["data"] = JsonArray(dataList)
        return JsonObject(valuesObject)
    }

    override fun encodeToJsonString() = encodeToJsonObject().toString()
}
