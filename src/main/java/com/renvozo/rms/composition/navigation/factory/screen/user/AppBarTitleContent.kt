/*
 * Builds the title area of the users app bar from two observed states. The selected tab's type
 * picks the heading text, and the mode decides whether a fading count badge follows it.
 */
package com.renvozo.rms.composition.navigation.factory.screen.user

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

import com.renvozo.features.users.UsersTab
import com.renvozo.features.users.UsersTabsGlobalInfoController
import com.renvozo.rms.compose.components.appBar.PrimaryAppBarTitle

internal class AppBarTitleContent(
    private val selectedTab: State<UsersTab>,
    private val mode: State<UsersTabsGlobalInfoController.Mode>,
) {

    @Composable
    operator fun invoke(scope: RowScope) {
        // This when has no else branch, so adding a new UsersTab.Type stops compilation until it
        // is given a title here.
        val title = when (selectedTab.value.type) {
            UsersTab.Type.USER_LIST -> "Users"
            UsersTab.Type.INVITATIONS -> "Invitations"
        }
        scope.PrimaryAppBarTitle(title)
        // Visible only in List mode with a non-null count; for example, List with count 3 fades
        // in, while Selection mode fades out.
        scope.AnimatedVisibility(
            visible = mode.value.let { it is UsersTabsGlobalInfoController.Mode.List && it.count != null },
            enter = fadeIn(),
            exit = fadeOut(),
            content = {
                ListCountBadgeContent(mode)(this)
            }
        )
    }
}
