/*
 * Json decoding accepts a device status as a numeric code or a word through JsonNames aliases;
 * lacking SerialName, encoding writes the constant name, such as OFFLINE.
 */
package com.renvozo.rms.services.device.value

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
enum class DeviceStatus(val value: String) {
    @JsonNames("0", "offline") OFFLINE("offline"),
    @JsonNames("1", "online") ONLINE("online"),
    @JsonNames("2", "pending") PENDING("pending"),
    /**
     * Carries no numeric alias, so only the word or the constant name decodes to it.
     */
    @JsonNames("not_activated") NOT_ACTIVATED("not_activated");

    override fun toString(): String = value
}
