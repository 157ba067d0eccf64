/*
 * Registers the user, role and invitation services as Koin singletons, each built on first request
 * with the default RMS HTTP client.
 */
package com.renvozo.rms.composition.di.rms_services.components

import com.renvozo.rms.composition.di.rms_services.getDefaultRMSHttpClient
import com.renvozo.rms.services.role.RoleService
import com.renvozo.rms.services.user.UserService
import com.renvozo.rms.services.user.invites.InvitationService
import org.koin.core.module.Module

fun Module.userServices() {
    // Because `single` keeps one instance per container, every injection of these services gets
    // that same object.
    single { UserService(getDefaultRMSHttpClient()) }
    single { RoleService(getDefaultRMSHttpClient()) }
    single { InvitationService(getDefaultRMSHttpClient()) }
}
