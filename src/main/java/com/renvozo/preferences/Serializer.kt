package com.renvozo.preferences

import kotlinx.serialization.json.Json

/**
 * The Json used to store objects as strings; keys the stored class no longer has are skipped.
 */
internal object Serializer {
    val json = Json { ignoreUnknownKeys = true }
}
