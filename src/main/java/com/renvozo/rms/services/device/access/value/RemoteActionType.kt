/*
 * Serializable remote actions, check and unblock, whose toString returns the same text that
 * serialization writes.
 */
package com.renvozo.rms.services.device.access.value

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class RemoteActionType(val value: String) {
    @SerialName("check")
    CHECK("check"),
    @SerialName("unblock")
    UNBLOCK("unblock");

    override fun toString(): String {
        return value
    }
}
