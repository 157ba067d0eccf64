/*
 * Carries a search's query text and the field names it was run against, serialized under the JSON
 * keys "for" and "in" because those are Kotlin keywords.
 */
package com.renvozo.rms.services.common.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Searched(
    @SerialName("for") val forQuery: String,
    @SerialName("in") val inFields: List<String>
)
