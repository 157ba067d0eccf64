/*
 * Maps a users tabs mode to its enum value.
 */
package com.renvozo.rms.composition.navigation.factory.screen.user

import com.renvozo.features.users.UsersTabsGlobalInfoController

/**
 * With no else branch, this compiles only while List and Selection cover every Mode.
 */
internal fun UsersTabsGlobalInfoController.Mode.toEnum(): UsersTabsGlobalInfoControllerEnum =
    when (this) {
        is UsersTabsGlobalInfoController.Mode.List -> UsersTabsGlobalInfoControllerEnum.LIST
        is UsersTabsGlobalInfoController.Mode.Selection -> UsersTabsGlobalInfoControllerEnum.SELECTION
    }
