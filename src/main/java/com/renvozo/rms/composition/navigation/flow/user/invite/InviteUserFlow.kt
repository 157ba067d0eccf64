/*
 * Launches the invite-user flow: gets or creates the Koin scope with the INVITE_USER id, registers
 * the caller's completion callback in it, then resolves the screen from that scope and pushes it.
 * The module below defines the contents of that scope. There, the screen and delegate exist once
 * per scope, while a new view model is built on each request and wired to the registered callback.
 */
package com.renvozo.rms.composition.navigation.flow.user.invite

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.rms.composition.di.Scopes
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.screens.user.invite.InviteUserScreen
import org.koin.core.component.KoinScopeComponent
import org.koin.core.module.Module
import org.koin.core.scope.Scope
import com.renvozo.features.users.invitations.InviteUserViewModel
import org.koin.dsl.module

class InviteUserFlow(
    private val navigator: Navigator,
    private val crashlytics: Crashlytics,
) : KoinScopeComponent {
    override val scope: Scope by lazy {
        getKoin().getOrCreateScope<InviteUserFlow>(Scopes.INVITE_USER.name)
    }

    fun start(onInvited: () -> Unit = {}) {
        crashlytics.log("InviteUserFlow: start")
        // The callback must be declared before any InviteUserViewModel is resolved in this scope,
        // because the view model factory looks it up.
        scope.declare(
            instance = OnInvitedCallback {
                crashlytics.log("InviteUserFlow: start: onInvited callback")
                onInvited()
            },
        )
        val screen = scope.get<InviteUserScreen>()
        navigator.push(screen)
    }

    companion object {
        /**
         * The qualified name selects the top-level module value, not the scope property of the
         * same name.
         */
        val module: Module = com.renvozo.rms.composition.navigation.flow.user.invite.scope
    }
}

internal val scope = module {

	scope<InviteUserFlow> {

		scoped { InviteUserScreen(scope = this, factory = get()) }

		scoped<InviteUserViewModel.Delegate> {
			// The delegate gets this scope so that onBack can close it.
			DefaultInviteUserDelegate(scope = this, navigator = get(), crashlytics = get())
		}

		// Each resolution builds a new view model, while the screen and delegate stay shared
		// within the scope.
		factory {
			InviteUserViewModel(
				onInvited = get<OnInvitedCallback>().callback,
				getCompanyOfSessionUser = get(),
				inviteUser = get(),
				delegate = get(),
				popUpController = get(),
				alert = get(),
			)
		}
	}
}
