/*
 * Turns the user list's actions into navigation: filtering, inviting, changing a user's role,
 * confirming removal and showing details. Every handler first writes a Crashlytics log line naming
 * the action. The filter, invite and role selection flows come from Koin when a handler runs,
 * while the deletion flow is built here from this delegate's navigator and crashlytics. Results
 * reach the list only through the callbacks passed in, such as onSelected with the chosen role id
 * or onConfirm with the confirmed users.
 */
package com.renvozo.rms.composition.navigation.flow.main.components.users

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.features.filtersnew.shared.model.FilterModel
import com.renvozo.features.filtersnew.shared.observable.FilterStoreObservableCache
import com.renvozo.features.users.list.UserModel
import com.renvozo.features.users.list.UsersListViewModel
import com.renvozo.rms.composition.features.filter.InitialFilterValue
import com.renvozo.rms.composition.features.filter.RMSFilters
import com.renvozo.rms.composition.features.filter.company.companyRoles
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.flow.confirm_deletion.ConfirmItemsDeletionFlow
import com.renvozo.rms.composition.navigation.flow.filter.FiltersFlow
import com.renvozo.rms.composition.navigation.flow.filter.FiltersTitle
import com.renvozo.rms.composition.navigation.flow.filter.SelectionFlow
import com.renvozo.rms.composition.navigation.flow.user.invite.InviteUserFlow
import com.renvozo.rms.composition.navigation.modals.user.details.UserDetailsModal
import com.renvozo.rms.composition.presentation.ConfirmItemsDeletionViewModel

import org.koin.core.component.KoinComponent
import org.koin.core.component.get

public class DefaultUsersListDelegate(
    private val navigator: Navigator,
    private val crashlytics: Crashlytics,
    private val filterStoreObservableCache: FilterStoreObservableCache
) : KoinComponent, UsersListViewModel.Delegate {
    override fun onFilter() {
        crashlytics.log("MainFlow: usersListDelegate: onFilter")
        // The flow is fetched when the handler runs, not held in a field; it is given this
        // delegate's injected filter cache.
        val flow: FiltersFlow = get()
        flow.start(
            cacheOverride = filterStoreObservableCache,
            title = FiltersTitle("User filters"),
        )
    }

    override fun onInviteUser() {
        crashlytics.log("MainFlow: usersListDelegate: onInviteUser")
        val flow = get<InviteUserFlow>()
        flow.start()
    }

    override fun onSelectRole(user: UserModel, onSelected: (String) -> Unit) {
        crashlytics.log("MainFlow: usersListDelegate: onSelectRole (userId = ${user.id})")
        // Builds a single-choice company roles filter scoped to the user's company, with the
        // user's current role preselected. Its id is the role key, so that key is what comes back
        // if the choice is left unchanged.
        val remoteFilterModel = RMSFilters.companyRoles(
            user.state.value.company.id,
            listOf(
                InitialFilterValue(
                    id = user.state.value.role.key,
                    name = user.state.value.role.name,
                    selected = true
                )
            ),
            FilterModel.SelectionType.SINGLE
        )
        // The selection flow writes into remoteFilterModel itself, so onApplied reads the choice
        // back from that same model.
        val flow = get<SelectionFlow>()
        // Only the first selected value is used. If nothing is selected when the filter is
        // applied, the handler returns without calling onSelected, so the caller sees no change.
        flow.start(
            filterModel = remoteFilterModel,
            onApplied = {
                val value = remoteFilterModel.selected.value.firstOrNull() ?: return@start
                crashlytics.log("MainFlow: usersListDelegate: onSelectRole: onApplied (roleId = ${value.id})")
                onSelected(value.id)
            }
        )
    }

    override fun onRemoveSelected(
        selectedUsers: List<UserModel>,
        onConfirm: (List<UserModel>) -> Unit
    ) {
        crashlytics.log("MainFlow: usersListDelegate: onRemoveSelected")
        // Built directly rather than from Koin, so it shares this delegate's navigator and
        // crashlytics.
        val flow = ConfirmItemsDeletionFlow(navigator, crashlytics)

        // The dialog's confirmed items are matched back to the original UserModels by id, in the
        // order of selectedUsers. For example, five selected and one kept give onConfirm a single
        // user. An empty confirmation still calls onConfirm, with an empty list.
        flow.start(
            configuration = ConfirmItemsDeletionViewModel.Configuration(
                title = "Remove selected user(s)?",
                items = selectedUsers.map {
                    // Email is shown as the name and the role name as the description, and the
                    // current selection flag is carried over; only the id is used to match items
                    // back.
                    ConfirmItemsDeletionViewModel.Item(
                        id = it.id,
                        name = it.state.value.email,
                        description = it.state.value.role.name,
                        selected = it.state.value.selected,
                    )
                },
                onConfirmed = { items ->
                    val confirmedItems = selectedUsers.filter { item -> items.any { it.id == item.id } }
                    crashlytics.log("MainFlow: usersListDelegate: onRemoveSelected: onConfirmed (count = ${confirmedItems.size})")
                    onConfirm(confirmedItems)
                }
            )
        )
    }

    override fun onDetails(
        user: UserModel,
        onRemove: () -> Unit,
        onEditRole: () -> Unit
    ) {
        crashlytics.log("MainFlow: usersListDelegate: onDetails (userId = ${user.id})")
        // Each modal action closes the modal before running the caller's callback, so an edit-role
        // flow started from onEditRole opens with the modal already off the navigator.
        navigator.push(
            UserDetailsModal(
                user = user,
                onRemove = {
                    navigator.close()
                    onRemove()
                },
                onEditRole = {
                    navigator.close()
                    onEditRole()
                },
            )
        )
    }
}
