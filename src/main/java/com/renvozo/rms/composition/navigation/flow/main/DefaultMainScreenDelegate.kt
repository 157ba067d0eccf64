/*
 * Reacts to main-screen drawer and profile actions: each handler first writes a crashlytics
 * breadcrumb, then either closes the drawer through the navigator or hands control to a profile
 * flow.
 */
package com.renvozo.rms.composition.navigation.flow.main

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.delegate.SessionDelegate
import com.renvozo.rms.composition.navigation.flow.profile.ProfileFlow
import com.renvozo.rms.composition.presentation.MainScreenViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class DefaultMainScreenDelegate(
    private val crashlytics: Crashlytics,
    private val navigator: Navigator,
    private val sessionDelegate: SessionDelegate,
) : MainScreenViewModel.Delegate, KoinComponent {

    override fun onCloseDrawer() {
        crashlytics.log("MainFlow: mainScreenDelegate: onCloseDrawer")
        navigator.closeDrawer()
    }

    override fun onProfile() {
        crashlytics.log("MainFlow: mainScreenDelegate: onProfile")
        // ProfileFlow is resolved through Koin on every tap and gets the session delegate, so a
        // logout from the profile goes through the main flow's session handling.
        get<ProfileFlow>()
            .start(sessionDelegate)
    }
}
