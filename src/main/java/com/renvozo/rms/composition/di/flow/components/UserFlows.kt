/*
 * Registers the invite-user flow as a Koin factory, so each request gets a new instance wired to
 * the resolved Navigator and Crashlytics.
 */
package com.renvozo.rms.composition.di.flow.components

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.flow.user.invite.InviteUserFlow
import org.koin.core.module.Module

fun Module.userFlows() {
    factory { InviteUserFlow(get<Navigator>(), get<Crashlytics>()) }
}
