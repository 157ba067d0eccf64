package com.renvozo.rms.services.common.value

import kotlinx.serialization.json.JsonElement

/**
 * Implemented by the value classes of each service package.
 */
interface BodyValue : ValuePrimitive {

    /**
     * The element placed in a request body under the key.
     */
    val jsonElement: JsonElement
}
