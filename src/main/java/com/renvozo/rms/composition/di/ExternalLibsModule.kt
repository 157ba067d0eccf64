/*
 * Koin factories that give each injection a new AppAuth AuthorizationService, built on the
 * application context, and a fresh AuthState.
 */
package com.renvozo.rms.composition.di

import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationService
import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module

val externalLibsModule = module {
    factory { AuthorizationService(androidApplication()) }
    factory { AuthState() }
}
