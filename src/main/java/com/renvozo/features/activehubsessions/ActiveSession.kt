/*
 * Holds one session's display data. Its IP carries an optional link, and its type decides which
 * tab shows it.
 */
package com.renvozo.features.activehubsessions

data class ActiveSession(
    val name: String,
    val ip: IP,
    val type: Type,
    val dataUsed: String
) {
    data class IP(
        val value: String,
        val link: String?,
    ) {
        fun toUI(): String = if (value.isEmpty()) "-" else value
    }

    enum class Type { DEVICE, RMS_USER, CUSTOM_USER }
}
