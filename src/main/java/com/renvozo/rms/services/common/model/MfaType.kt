/*
 * Enumerates multi-factor authentication kinds; three carry lowercase wire names, while UNKNOWN
 * serializes under its own name.
 */
package com.renvozo.rms.services.common.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Suppress("EnumEntryName")
@Serializable
enum class MfaType {
    @SerialName("email")
    EMAIL,
    @SerialName("renvozo_id")
    RENVOZO_ID,
    @SerialName("totp")
    TOTP,
    UNKNOWN
}
