package com.renvozo.rms.services.common.value

import kotlinx.serialization.json.JsonElement

/**
 * Being sealed, its implementations must live in this package and module.
 */
sealed interface BodyValue : ValuePrimitive {

    /**
     * The element placed in a request body under the key.
     */
    val jsonElement: JsonElement
}
