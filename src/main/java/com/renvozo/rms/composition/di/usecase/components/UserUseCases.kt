/*
 * Registers six user use cases as Koin singletons, each bound to its interface and built by a
 * Default implementation from one dependency resolved from the loaded modules. Current-user
 * fetching takes the HTTP client; the session user comes from StoreManager; role updates and user
 * deletion take UserService; invitations take InvitationService.
 */
package com.renvozo.rms.composition.di.usecase.components

import com.renvozo.features.users.core.usecase.DeleteUser
import com.renvozo.features.users.core.usecase.UpdateUserRole
import com.renvozo.features.users.invitations.usecase.DeleteInvitation
import com.renvozo.features.users.invitations.usecase.InviteUser
import com.renvozo.rms.composition.di.qualifiers.RMSHttpClientQualifier
import com.renvozo.rms.composition.features.user.usecase.DefaultDeleteInvitation
import com.renvozo.rms.composition.features.user.usecase.DefaultDeleteUser
import com.renvozo.rms.composition.features.user.usecase.DefaultFetchCurrentUser
import com.renvozo.rms.composition.features.user.usecase.DefaultGetSessionUser
import com.renvozo.rms.composition.features.user.usecase.DefaultInviteUser
import com.renvozo.rms.composition.features.user.usecase.DefaultUpdateUserRole
import com.renvozo.rms.features.common.StoreManager
import com.renvozo.rms.features.common.domain.usecase.user.FetchCurrentUser
import com.renvozo.rms.features.common.domain.usecase.user.GetSessionUser
import com.renvozo.rms.services.common.http.RMSHttpClient
import com.renvozo.rms.services.user.UserService
import com.renvozo.rms.services.user.invites.InvitationService
import org.koin.core.module.Module
import org.koin.core.qualifier.named

/**
 * Must run inside a Koin module declaration; each instance is created on first request and reused
 * afterwards.
 */
fun Module.userUseCases() {
    // Resolution fails unless an RMSHttpClient is registered under the DEFAULT qualifier; an
    // unqualified binding does not match.
    single<FetchCurrentUser> { DefaultFetchCurrentUser(get<RMSHttpClient>(named(RMSHttpClientQualifier.DEFAULT))) }
    single<GetSessionUser> { DefaultGetSessionUser(get<StoreManager>()) }
    single<UpdateUserRole> { DefaultUpdateUserRole(get<UserService>()) }
    single<DeleteUser> { DefaultDeleteUser(get<UserService>()) }
    single<DeleteInvitation> { DefaultDeleteInvitation(get<InvitationService>()) }
    single<InviteUser> { DefaultInviteUser(get<InvitationService>()) }
}
