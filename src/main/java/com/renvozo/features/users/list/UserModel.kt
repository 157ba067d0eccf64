/*
 * Keeps one user's row state in a list as a single immutable State snapshot inside a
 * MutableStateFlow, exposed only read-only through state. Each mutator replaces the snapshot with
 * a copy that changes one field, so collectors receive every change as a new value.
 */
package com.renvozo.features.users.list

import com.renvozo.features.users.core.UserCompany
import com.renvozo.features.users.core.UserRole
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class UserModel(
    val id: Int,
    email: String,
    createdAt: String,
    username: String,
    company: UserCompany,
    role: UserRole,
    actions: Actions = Actions(false, false),
) {
    /**
     * The loading and selected flags always start false, and email and createdAt have no setter,
     * so they keep their constructor values.
     */
    private val _state = MutableStateFlow(
        State(email, createdAt, username, company, role, actions, false, false)
    )

    val state: StateFlow<State> = _state.asStateFlow()

    fun setUsername(value: String) {
        _state.value = _state.value.copy(username = value)
    }

    fun setCompany(value: UserCompany) {
        _state.value = _state.value.copy(company = value)
    }

    fun setRole(value: UserRole) {
        _state.value = _state.value.copy(role = value)
    }

    fun setActions(value: Actions) {
        _state.value = _state.value.copy(actions = value)
    }

    fun setLoading(value: Boolean) = _state.update { it.copy(loading = value) }

    /**
     * The update call retries its lambda until compare-and-set succeeds, so two concurrent toggles
     * flip selected twice rather than once.
     */
    fun toggle() = _state.update { it.copy(selected = !it.selected) }

    data class State(
        val email: String,
        val createdAt: String,
        val username: String,
        val company: UserCompany,
        val role: UserRole,
        val actions: Actions,
        val loading: Boolean,
        val selected: Boolean
    )

    /**
     * The constructor defaults this to both flags false, so a user built without actions gets
     * neither permission.
     */
    data class Actions(
        val canDelete: Boolean,
        val canEditRole: Boolean
    )
}
