package com.renvozo.rms.composition.navigation.factory.screen.user.invite

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.renvozo.rms.compose.components.appBar.AppBarTitle

/**
 * RowScope receiver means this runs only inside a row slot, such as the app bar title.
 */
internal val inviteUserTitle: @Composable RowScope.() -> Unit = {
    AppBarTitle(text = "Invite user")
}
