/*
 * Registers a single InviteUserScreenFactory in a Koin module, taken from the registered
 * ScreenFactory's inviteUser().
 */
package com.renvozo.rms.composition.di.screen.components

import com.renvozo.rms.composition.navigation.core.ScreenFactory
import com.renvozo.rms.composition.navigation.screens.user.invite.InviteUserScreenFactory
import org.koin.core.module.Module

fun Module.userScreenFactories() {

    single<InviteUserScreenFactory> { get<ScreenFactory>().inviteUser() }
}
