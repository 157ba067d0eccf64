/*
 * Keeps one invitation's mutable display state in a single StateFlow that observers read through a
 * read-only view. Each setter swaps in a copy of the current State with one field changed, so
 * collectors see a new value per change; id stays fixed outside the flow.
 */
package com.renvozo.features.users.invitations

import com.renvozo.features.users.core.UserCompany
import com.renvozo.features.users.core.UserRole
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class InvitationModel(
    val id: Int,
    email: String,
    createdAt: String,
    role: UserRole,
    company: UserCompany,
    actions: Actions = Actions(canDelete = false),
) {

    /**
     * Starts unselected and not loading; actions default to no deletion.
     */
    private val _state = MutableStateFlow(State(
        email = email,
        createdAt = createdAt,
        company = company,
        role = role,
        actions = actions,
        loading = false,
        selected = false,
    ))

    val state: StateFlow<State> = _state.asStateFlow()

    fun setActions(value: Actions) {
        _state.value = _state.value.copy(actions = value)
    }

    fun setCompany(value: UserCompany) {
        _state.value = _state.value.copy(company = value)
    }

    fun setRole(value: UserRole) {
        _state.value = _state.value.copy(role = value)
    }

    fun setLoading(value: Boolean) {
        _state.update { it.copy(loading = value) }
    }

    fun toggle() {
        // update reapplies the lambda until its compare-and-set succeeds, so two concurrent
        // toggles flip the flag twice.
        _state.update { it.copy(selected = !it.selected) }
    }

    data class State(
        val email: String,
        val createdAt: String,
        val company: UserCompany,
        val role: UserRole,
        val actions: Actions,
        val loading: Boolean,
        val selected: Boolean
    )

    data class Actions(
        val canDelete: Boolean
    )
}
