package com.renvozo.rms.services.common

import kotlinx.serialization.json.JsonObject

abstract class BodyValuesPrebuilt : BodyValues() {

    /**
     * build runs on every encode. Keys are overwritten and never removed.
     */
    override fun encodeToJsonObject(): JsonObject {
        build()
        return super.encodeToJsonObject()
    }

    /**
     * Build JSON body depending on the exposed properties.
     */
    internal abstract fun build()
}
