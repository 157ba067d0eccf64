/*
 * Decoding accepts "PAID", "Paid" or "paid"; encoding writes the constant name, not value.
 */
package com.renvozo.rms.services.device.value

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
enum class CreditType(val value: String) {
    @JsonNames("Paid", "paid")
    PAID("paid"),

    @JsonNames("Free", "free")
    FREE("free")
}
