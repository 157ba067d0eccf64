/*
 * Describes one selectable port; a null protocol marks it custom, and each instance gets a fresh
 * uuid, so two otherwise identical ports are unequal.
 */
package com.renvozo.features.remote.access.create_or_update.auto_scan

import com.renvozo.features.remote.access.core.domain.RemoteAccessProtocol
import com.renvozo.utils.generateUUID

data class DeviceIPPort(
    val value: String,
    val protocol: RemoteAccessProtocol?,
    val selected: Boolean = false,
    val uuid: String = generateUUID()
) {
    /**
     * Adds the protocol title in parentheses when present, e.g. "22" with a protocol titled T
     * gives "22 (T)".
     */
    val visualValue: String
        get() {
            return buildString {
                append(value)
                protocol?.let {
                    append(" (${it.title})")
                }
            }
        }

    val isCustom: Boolean get() = protocol == null

    companion object {
        /**
         * Placeholder entry: null protocol makes isCustom true.
         */
        fun custom(): DeviceIPPort {
            return DeviceIPPort(
                value = "Custom",
                protocol = null
            )
        }
    }
}
