/*
 * Starts the profile flow. It opens a Koin scope, registers a profile delegate in it, then pushes
 * the scope's profile screen onto the navigator. The scope is created on first access and reused
 * by its id while it stays open; the delegate closes it on exit.
 */
package com.renvozo.rms.composition.navigation.flow.profile

import com.renvozo.feature.Screen
import com.renvozo.features.profile.ProfileDelegate
import com.renvozo.rms.composition.di.Scopes
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.delegate.SessionDelegate
import com.renvozo.rms.composition.navigation.screens.profile.ProfileScreen
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.get
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

class ProfileFlow(private val navigator: Navigator) : KoinScopeComponent {

    override val scope: Scope by lazy {
        getKoin().getOrCreateScope(Scopes.PROFILE.name, named<ProfileFlow>())
    }

    fun start(sessionDelegate: SessionDelegate) {
        val delegate = DefaultProfileDelegate(
            scope = scope,
            navigator = get(),
            sessionDelegate = sessionDelegate,
            crashlytics = get()
        )
        // Declared before the screen is resolved, so definitions built from this scope can find
        // the delegate.
        scope.declare<ProfileDelegate>(delegate)
        navigator.push(scope.get<ProfileScreen>() as Screen)
    }

    companion object {
        /**
         * Exposes the package-level module defined alongside this flow.
         */
        val module: Module = scope
    }
}
