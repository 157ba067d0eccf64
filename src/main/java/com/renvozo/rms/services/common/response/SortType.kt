/*
 * Gives the sort direction as an enum.
 */
package com.renvozo.rms.services.common.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class SortType{
    /**
     * Serialization reads and writes this constant as lowercase "desc" rather than its Kotlin
     * name.
     */
    @SerialName("desc")
    DESC,

    @SerialName("asc")
    ASC
}
