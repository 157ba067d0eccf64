package com.renvozo.rms.features.common

import com.renvozo.utils.isDebug

/**
 * Base configuration holder object based on configured API URL
 */
object Config {
    private val type = if (isDebug()) BuildTypes.DEBUG else BuildTypes.PRODUCTION

    private val PROTOCOL = "https"
    private val DOMAIN = "${type.type}.device-cloud.example"

    // The system properties rms.api.url, rms.socket.url and rms.auth.url point these elsewhere.
    val API_URL = System.getProperty("rms.api.url") ?: "$PROTOCOL://api.$DOMAIN/"
    val SOCKET_URL = System.getProperty("rms.socket.url") ?: "$PROTOCOL://status.$DOMAIN"

    val AUTH_URL = System.getProperty("rms.auth.url") ?: "$PROTOCOL://account.$DOMAIN/"
    /**
     * AUTH_URL already ends with a slash, so no separator is added here.
     */
    val OAUTH_OPEN_ID_CONFIG_URL = "${AUTH_URL}oauth/"

    val OAuth = OAuthConfig(
        clientID = if (isDebug()) "DEBUG_CLIENT_ID_PLACEHOLDER" else "CLIENT_ID_PLACEHOLDER",
        redirectURI = "rmsvpnapp://callback",
    )

    private enum class BuildTypes(val type: String) {
        DEBUG("demorms"),
        PRODUCTION("rms")
    }
}
