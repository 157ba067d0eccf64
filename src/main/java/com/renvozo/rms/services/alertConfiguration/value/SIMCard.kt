/*
 * Names two SIM slots, serialized as "1" or "2" with matching int values.
 */
package com.renvozo.rms.services.alertConfiguration.value

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class SIMCard(val value: Int) {
    @SerialName("1")
    SIM1(1),

    @SerialName("2")
    SIM2(2),
}
