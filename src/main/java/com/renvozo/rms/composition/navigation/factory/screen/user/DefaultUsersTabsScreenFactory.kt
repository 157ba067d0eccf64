package com.renvozo.rms.composition.navigation.factory.screen.user

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.renvozo.features.users.UsersTab
import com.renvozo.rms.composition.R

/**
 * Exhaustive when without else, so adding a Type fails compilation until it gets a route; routes
 * must stay distinct per tab.
 */
internal val UsersTab.Type.route: String
    get() = when (this) {
        UsersTab.Type.USER_LIST -> "users_tab"
        UsersTab.Type.INVITATIONS -> "invitations_tab"
    }

internal val UsersTab.Type.title: String
    get() = when (this) {
        UsersTab.Type.USER_LIST -> "Users"
        UsersTab.Type.INVITATIONS -> "Invitations"
    }

/**
 * Shared across screens so every drawer button uses the same icon and description.
 */
internal val drawerIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.hamburger),
        contentDescription = "Drawer"
    )
}

internal val inviteUserIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.add),
        contentDescription = "Invite new user"
    )
}
