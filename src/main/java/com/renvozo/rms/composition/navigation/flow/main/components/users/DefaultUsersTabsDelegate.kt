/*
 * Handles the users tab screen's two actions, each logged to Crashlytics first: it opens the
 * navigation drawer, or it starts the invite-user flow and relays its completion to the caller.
 */
package com.renvozo.rms.composition.navigation.flow.main.components.users

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.features.users.UsersTabsViewModel
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.flow.user.invite.InviteUserFlow

import org.koin.core.component.KoinComponent
import org.koin.core.component.get

public class DefaultUsersTabsDelegate(
    private val crashlytics: Crashlytics,
    private val navigator: Navigator
) : KoinComponent, UsersTabsViewModel.Delegate {
    override fun onOpenDrawer() {
        crashlytics.log("MainFlow: usersTabsDelegate: onOpenDrawer")
        navigator.openDrawer()
    }

    override fun onNewInvitation(onInvited: () -> Unit) {
        crashlytics.log("MainFlow: usersTabsDelegate: onNewInvitation")
        // The trailing lambda is the completion handler given to the invite flow; it logs and then
        // forwards to onInvited, so the tabs hear about a new invitation only when the flow calls
        // it.
        get<InviteUserFlow>().start {
            crashlytics.log("MainFlow: usersTabsDelegate: onNewInvitation: onInvited callback")
            onInvited()
        }
    }
}
