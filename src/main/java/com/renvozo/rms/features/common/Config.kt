package com.renvozo.rms.features.common

import com.renvozo.utils.isDebug

/**
 * Base configuration holder object based on configured API URL
 */
object Config {
    private val type = if (isDebug()) BuildTypes.DEBUG else BuildTypes.PRODUCTION

    private val PROTOCOL = "https"
    private val DOMAIN = "${type.type}.device-cloud.example"

    val API_URL = "$PROTOCOL://api.$DOMAIN/"
    val SOCKET_URL = "$PROTOCOL://status.$DOMAIN"

    val AUTH_URL = "$PROTOCOL://account.$DOMAIN/"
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
