package com.renvozo.rms.composition.navigation.factory.screen.hub.add_client

import com.renvozo.features.addhubclient.AddHubClientTab

/**
 * These when blocks have no else, so a new Type fails to compile until it gets a route and a
 * title.
 */
private val AddHubClientTab.Type.route: String
    get() = when(this) {
        AddHubClientTab.Type.RMS_USERS -> "rms_users"
        AddHubClientTab.Type.RMS_DEVICES -> "rms_devices"
        AddHubClientTab.Type.CUSTOM_USER -> "custom_user"
    }

private val AddHubClientTab.Type.title: String
    get() = when(this) {
        AddHubClientTab.Type.RMS_USERS -> "RMS Users"
        AddHubClientTab.Type.RMS_DEVICES -> "RMS Devices"
        AddHubClientTab.Type.CUSTOM_USER -> "Custom User"
    }
