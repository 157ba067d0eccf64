/*
 * Connects the invite-user screen's requests to the navigator and to a single-choice selection
 * flow. Back handling pops the screen and closes the Koin scope that holds the screen, this
 * delegate and the view model, and it does so at most once per delegate. Both pickers follow the
 * same path: build a single-selection filter pre-seeded with the current choice, start a
 * SelectionFlow resolved from Koin, then map the first applied item back into the view model's
 * type through its callback.
 */
package com.renvozo.rms.composition.navigation.flow.user.invite

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.features.filtersnew.shared.model.FilterModel
import com.renvozo.features.users.invitations.InviteUserViewModel
import com.renvozo.features.users.invitations.SelectedCompany
import com.renvozo.features.users.invitations.SelectedRole
import com.renvozo.rms.composition.features.filter.InitialFilterValue
import com.renvozo.rms.composition.features.filter.RMSFilters
import com.renvozo.rms.composition.features.filter.company.company
import com.renvozo.rms.composition.features.filter.company.companyRoles
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.flow.filter.SelectionFlow
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.scope.Scope

class DefaultInviteUserDelegate(
    private val scope: Scope,
    private val navigator: Navigator,
    private val crashlytics: Crashlytics,
) : InviteUserViewModel.Delegate, KoinComponent {
    // Prevents popping the screen and closing the scope more than once
    private var popped = false

    override fun onBack() {
        // A repeated back event returns here, so it cannot pop a second screen off the navigator.
        if (popped) return
        popped = true
        crashlytics.log("InviteUserFlow: inviteUserDelegate: onBack")
        navigator.pop()
        // Closing happens after the pop, which ends this flow's scoped instances, including this
        // delegate, so no scoped object should be used after onBack.
        scope.close()
    }

    override fun onSelectCompany(
        current: SelectedCompany?,
        onSelected: (SelectedCompany) -> Unit,
    ) {
        crashlytics.log("InviteUserFlow: inviteUserDelegate: onSelectCompany")
        val filter = RMSFilters.company(
            selectionType = FilterModel.SelectionType.SINGLE,
            initialValues = buildList {
                current?.let {
                    add(
                        InitialFilterValue(
                            id = it.id.toString(),
                            name = it.name,
                            selected = true,
                        )
                    )
                }
            }
        )
        // SelectionFlow is looked up through KoinComponent at the moment the picker opens, not
        // held as a field.
        get<SelectionFlow>().start(
            filterModel = filter,
            onApplied = {
                filter.selected.value.firstOrNull()?.let { selected ->
                    crashlytics.log("InviteUserFlow: inviteUserDelegate: onSelectCompany: onApplied (companyId = ${selected.id})")
                    onSelected(
                        SelectedCompany(
                            id = selected.id.toInt(),
                            name = selected.name.ifEmpty { "#${selected.id}" },
                        ),
                    )
                }
            },
        )
    }

    override fun onSelectRole(
        companyId: Int,
        current: SelectedRole?,
        onSelected: (SelectedRole) -> Unit,
    ) {
        crashlytics.log("InviteUserFlow: inviteUserDelegate: onSelectRole")
        // Roles are listed for the given companyId, and their ids stay strings both ways, so no
        // conversion is needed.
        val filter = RMSFilters.companyRoles(
            companyId = companyId,
            selectionType = FilterModel.SelectionType.SINGLE,
            initialValues = buildList {
                current?.let {
                    add(
                        InitialFilterValue(
                            id = it.id,
                            name = it.name,
                            selected = true,
                        )
                    )
                }
            }
        )
        get<SelectionFlow>().start(
            filterModel = filter,
            onApplied = {
                filter.selected.value.firstOrNull()?.let { selected ->
                    crashlytics.log("InviteUserFlow: inviteUserDelegate: onSelectRole: onApplied (roleId = ${selected.id})")
                    onSelected(
                        SelectedRole(
                            id = selected.id,
                            name = selected.name.ifEmpty { "#${selected.id}" },
                        ),
                    )
                }
            },
        )
    }
}
