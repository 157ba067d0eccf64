package com.renvozo.rms.composition.navigation.flow.authentication

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.rms.composition.di.Scopes
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.screens.authentication.AuthenticationScreen
import org.koin.core.component.KoinScopeComponent
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope
import org.koin.dsl.module

private val scope = module {
    scope<AuthenticationFlow> {
        // Scoped, so one screen instance exists per open authentication scope and every get from
        // that scope returns it.
        scoped { AuthenticationScreen(get()) }
    }
}

class AuthenticationFlow(
    private val navigator: Navigator,
    private val crashlytics: Crashlytics,
) : KoinScopeComponent {

    // Reuses the authentication scope if it is already open, otherwise creates it
    override val scope: Scope by lazy {
        val koin = getKoin()
        val scopeId = Scopes.AUTHENTICATION.name
        // The id is the enum name, so later calls find this same scope by name instead of creating
        // another.
        koin.getScopeOrNull(scopeId)
            ?: koin.createScope(scopeId, TypeQualifier(AuthenticationFlow::class))
    }

    fun start() {
        crashlytics.log("AuthenticationFlow: start")
        val screen: AuthenticationScreen = scope.get()
        navigator.set(screen)
    }

    companion object {
        val module: Module = scope
    }
}
