/*
 * Registers, in a Koin scope, the screens, view models and helpers for a users area with two tabs:
 * a user list and an invitation list. The public entry registers the tabs screen and the objects
 * shared across the scope, then calls two private helpers so that both tab screens and their view
 * models live in the same scope. Scoped entries, such as the invitation callback controller and
 * the global info controller, are created once per scope and reused. View models are factories, so
 * each request builds a new one. Each list view model factory creates its own filter cache and
 * passes it to every filter-aware use case and delegate it builds.
 */
package com.renvozo.rms.composition.navigation.flow.main.components.users

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.features.filtersnew.shared.FilterStore
import com.renvozo.features.filtersnew.shared.model.RemoteFilterModel
import com.renvozo.features.filtersnew.shared.observable.AppliedFiltersObservable
import com.renvozo.features.filtersnew.shared.observable.FilterStoreObservableCache
import com.renvozo.features.filtersnew.shared.usecase.ResetFilters
import com.renvozo.features.filtersnew.shared.usecase.UnselectFilter
import com.renvozo.features.users.DefaultUsersTabsGlobalInfoController
import com.renvozo.features.users.UsersTab
import com.renvozo.features.users.UsersTabsGlobalInfoController
import com.renvozo.features.users.UsersTabsViewModel
import com.renvozo.features.users.core.NewInvitationCallbackController
import com.renvozo.features.users.core.NewInvitationCallbackHandler
import com.renvozo.features.users.core.usecase.GetSingleUser
import com.renvozo.features.users.invitations.InvitationsListViewModel
import com.renvozo.features.users.invitations.usecase.GetInvitations
import com.renvozo.features.users.list.UsersListViewModel
import com.renvozo.rms.composition.features.filter.RMSFilters
import com.renvozo.rms.composition.features.filter.company.company
import com.renvozo.rms.composition.features.filter.role.role
import com.renvozo.rms.composition.features.filter.usecase.DefaultResetFiltersUseCase
import com.renvozo.rms.composition.features.filter.usecase.DefaultUnselectFilterUseCase
import com.renvozo.rms.composition.features.user.usecase.DefaultGetInvitations
import com.renvozo.rms.composition.features.user.usecase.DefaultGetSingleUser
import com.renvozo.rms.composition.features.user.usecase.DefaultGetUsers
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.screens.user.InvitationsListTabScreen
import com.renvozo.rms.composition.navigation.screens.user.InvitationsListTabScreenFactory
import com.renvozo.rms.composition.navigation.screens.user.UsersListTabScreen
import com.renvozo.rms.composition.navigation.screens.user.UsersListTabScreenFactory
import com.renvozo.rms.composition.navigation.screens.user.UsersTabsScreen
import com.renvozo.rms.composition.navigation.screens.user.UsersTabsScreenFactory
import com.renvozo.rms.features.common.CurrentUserManager
import com.renvozo.rms.services.user.UserService
import com.renvozo.rms.services.user.invites.InvitationService
import org.koin.dsl.ScopeDSL

/**
 * Every get in this scope must resolve, either here or in a parent, including Crashlytics,
 * Navigator, CurrentUserManager and the screen factories.
 */
internal fun ScopeDSL.usersTabsScreenComponents() {
    scoped {
        // The Koin Scope itself is passed to the screen along with its factory.
        UsersTabsScreen(this, get<UsersTabsScreenFactory>())
    }

    // Bound to the controller type, so the tabs view model and both list view models in this scope
    // receive this single handler instance.
    scoped<NewInvitationCallbackController> {
        NewInvitationCallbackHandler()
    }

    scoped<UsersTabsViewModel.Delegate> {
        DefaultUsersTabsDelegate(
            get<Crashlytics>(),
            get<Navigator>(),
        )
    }

    // One instance per scope, which the tabs view model and both list view models share through
    // their globalInfoController argument.
    scoped<UsersTabsGlobalInfoController> {
        DefaultUsersTabsGlobalInfoController()
    }

    // The tab lambdas resolve their screens only when invoked. Because those screens are scoped,
    // repeated calls return the same screen.
    factory {
        UsersTabsViewModel(
            tabs = listOf(
                UsersTab(UsersTab.Type.USER_LIST) { get<UsersListTabScreen>() },
                UsersTab(UsersTab.Type.INVITATIONS) { get<InvitationsListTabScreen>() },
            ),
            newInvitationCallbackHandler = get(),
            currentUserObservable = get<CurrentUserManager>(),
            globalInfoController = get(),
            delegate = get(),
        )
    }

    // Both helpers must register in this same scope, or the tab lambdas above cannot resolve
    // UsersListTabScreen and InvitationsListTabScreen.
    usersListScreenComponents()
    invitationsListScreenComponents()
}

private fun ScopeDSL.usersListScreenComponents() {
    scoped {
        UsersListTabScreen(this, get<UsersListTabScreenFactory>())
    }

    // Scoped, so every UsersListViewModel built in this scope shares one GetSingleUser.
    scoped<GetSingleUser> {
        DefaultGetSingleUser(get<UserService>())
    }

    factory {
        // Each view model gets its own filter store with company and role filters
        val filterCache = FilterStoreObservableCache(
            FilterStore(listOf<RemoteFilterModel>(RMSFilters.company(), RMSFilters.role()))
        )
        // The reset and unselect use cases receive the same cache instance as the data source and
        // delegate below, so they all act on one filter state.
        val resetFilters: ResetFilters = DefaultResetFiltersUseCase(filterCache)
        val unselectFilter: UnselectFilter = DefaultUnselectFilterUseCase(filterCache)
        // Receives both the cache's current value from get() and the cache itself.
        val appliedFilters = AppliedFiltersObservable(filterCache.get(), filterCache)
        val delegate: UsersListViewModel.Delegate =
            DefaultUsersListDelegate(get<Navigator>(), get<Crashlytics>(), filterCache)
        // The role-update, delete, pop-up and alert dependencies are resolved from the scope or
        // its parents, not built here.
        UsersListViewModel(
            getUsers = DefaultGetUsers(get<UserService>(), filterCache),
            getSingleUser = get(),
            updateUserRole = get(),
            deleteUser = get(),
            resetFilters = resetFilters,
            unselectFilter = unselectFilter,
            currentUserObservable = get<CurrentUserManager>(),
            appliedFiltersObservable = appliedFilters,
            popUpController = get(),
            alert = get(),
            newInvitationCallbackController = get(),
            globalInfoController = get(),
            delegate = delegate,
        )
    }
}

private fun ScopeDSL.invitationsListScreenComponents() {
    scoped {
        InvitationsListTabScreen(this, get<InvitationsListTabScreenFactory>())
    }

    factory {
        // Each view model gets its own filter store with company and role filters
        val filterCache = FilterStoreObservableCache(
            FilterStore(listOf<RemoteFilterModel>(RMSFilters.company(), RMSFilters.role()))
        )
        val resetFilters: ResetFilters = DefaultResetFiltersUseCase(filterCache)
        val unselectFilter: UnselectFilter = DefaultUnselectFilterUseCase(filterCache)
        val appliedFilters = AppliedFiltersObservable(filterCache.get(), filterCache)
        // Invitation loading uses this tab's own cache, so filter selections in the user list tab
        // are never mixed into it.
        val getInvitations: GetInvitations = DefaultGetInvitations(get<InvitationService>(), filterCache)
        val delegate: InvitationsListViewModel.Delegate =
            DefaultInvitationsDelegate(get<Navigator>(), get<Crashlytics>(), filterCache)
        // Wired the same way as the users list, except that it takes no single-user lookup and
        // adds an invite action.
        InvitationsListViewModel(
            getInvitations = getInvitations,
            deleteInvitation = get(),
            inviteUser = get(),
            resetFilters = resetFilters,
            unselectFilter = unselectFilter,
            currentUserObservable = get<CurrentUserManager>(),
            appliedFiltersObservable = appliedFilters,
            popUpController = get(),
            newInvitationCallbackController = get(),
            globalInfoController = get(),
            delegate = delegate,
            alert = get(),
        )
    }
}
