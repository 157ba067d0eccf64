/*
 * Adds Koin singleton bindings for the user-details and invitation-details modal factories, each
 * built by calling the shared ModalFactory.
 */
package com.renvozo.rms.composition.di.modal.components

import com.renvozo.rms.composition.navigation.core.ModalFactory
import com.renvozo.rms.composition.navigation.modals.user.details.UserDetailsModalFactory
import com.renvozo.rms.composition.navigation.modals.user.invitation.details.InvitationDetailsModalFactory
import org.koin.core.module.Module

fun Module.userModalFactories() {
    // The binding is keyed by the type argument, so consumers resolve it as
    // UserDetailsModalFactory.
    single<UserDetailsModalFactory> {
        get<ModalFactory>().userDetails()
    }
    single<InvitationDetailsModalFactory> {
        get<ModalFactory>().invitationDetails()
    }
}
