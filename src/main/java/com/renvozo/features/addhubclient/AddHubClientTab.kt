/*
 * Pairs a tab kind with a factory that builds that tab's screen when called.
 */
package com.renvozo.features.addhubclient

import com.renvozo.feature.Screen

data class AddHubClientTab(
    val type: Type,
    val factory: () -> Screen
) {
    enum class Type {
        RMS_USERS, RMS_DEVICES, CUSTOM_USER
    }
}
