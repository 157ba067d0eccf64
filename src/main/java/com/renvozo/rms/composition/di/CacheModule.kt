/*
 * Koin module that registers the app's preference, storage and user singletons; Koin builds each
 * one on first request. Preferences backs the StoreManager, and that one StoreManager instance is
 * shared by the session-refresh and current-user managers.
 */
package com.renvozo.rms.composition.di

import com.renvozo.preferences.Preferences
import com.renvozo.rms.features.common.AuthorizationStoreManager
import com.renvozo.rms.features.common.CurrentUserManager
import com.renvozo.rms.features.common.DefaultCurrentUserManager
import com.renvozo.rms.features.common.DefaultSessionRefreshManager
import com.renvozo.rms.features.common.StoreManager
import com.renvozo.rms.features.common.domain.usecase.user.FetchCurrentUser
import org.koin.dsl.module

val cacheModule = module {
    single<Preferences> { Preferences.shared }
    single<StoreManager> { AuthorizationStoreManager(get<Preferences>()) }
    // Registered under its concrete type only, so callers must request
    // DefaultSessionRefreshManager rather than an interface.
    single { DefaultSessionRefreshManager(get<StoreManager>()) }
    single<CurrentUserManager> { DefaultCurrentUserManager(get<StoreManager>(), get<FetchCurrentUser>()) }
}
