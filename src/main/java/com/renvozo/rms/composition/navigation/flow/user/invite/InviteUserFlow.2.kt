package com.renvozo.rms.composition.navigation.flow.user.invite

import com.renvozo.features.users.invitations.InviteUserViewModel
import com.renvozo.rms.composition.navigation.screens.user.invite.InviteUserScreen
import org.koin.dsl.module

internal val scope = module {

	scope<InviteUserFlow> {

		scoped { InviteUserScreen(flowScope = this, factory = get()) }

		// Bound to the Delegate interface, so the view model's delegate = get() gets this scoped
		// instance.
		scoped<InviteUserViewModel.Delegate> {
			DefaultInviteUserDelegate(flowScope = this, navigator = get(), crashlytics = get())
		}

		// Factory, not scoped: each resolution builds a new view model.
		factory {
			InviteUserViewModel(
				onInvited = get<OnInvitedCallback>().callback,
				getCompanyDetails = get(),
				inviteUser = get(),
				delegate = get(),
				popUpController = get(),
				alertCoordinator = get(),
			)
		}
	}
}
