package com.renvozo.features.companies.list

import com.renvozo.features.companies.core.ParentCompany
import com.renvozo.rms.features.common.domain.model.TrimmedValue

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * Observable representation of [Company] that can be edited in the UI.
 */
class CompanyModel(
    val id: Int,
    createdAt: String,
    level: CompanyLevel,
    name: TrimmedValue,
    credits: String,
    remainingData: String,
    devicesCount: Int,
    parent: ParentCompany?,
    actions: Actions = Actions(
        canDelete = false,
        canEditName = false
    )
) {

    /**
     * Each new model starts neither loading nor selected; actions default to nothing allowed.
     */
    private val _state = MutableStateFlow(
        State(
            createdAt = createdAt,
            level = level,
            name = name,
            credits = credits,
            remainingData = remainingData,
            devicesCount = devicesCount,
            parent = parent,
            actions = actions,
            loading = false,
            selected = false
        )
    )

    /**
     * Observable state for this company record.
     */
    val state: StateFlow<State> = _state.asStateFlow()

    /**
     * Updates the company name.
     */
    fun setName(value: TrimmedValue) {
        // Read-then-assign is not atomic: an update landing between the read and the write is
        // overwritten. The other plain setters behave the same.
        _state.value = _state.value.copy(name = value)
    }

    /**
     * Updates the credits value.
     */
    fun setCredits(value: String) {
        _state.value = _state.value.copy(credits = value)
    }

    /**
     * Updates the remaining data value.
     */
    fun setRemainingData(value: String) {
        _state.value = _state.value.copy(remainingData = value)
    }

    /**
     * Updates the number of devices belonging to this company.
     */
    fun setDevicesCount(value: Int) {
        _state.value = _state.value.copy(devicesCount = value)
    }

    /**
     * Updates the parent company.
     */
    fun setParentCompany(value: ParentCompany?) {
        _state.value = _state.value.copy(parent = value)
    }

    /**
     * Updates the available actions.
     */
    fun setActions(value: Actions) {
        _state.value = _state.value.copy(actions = value)
    }

    /**
     * Sets the [State.loading] indicator.
     */
    fun setLoading(value: Boolean) {
        // update retries on contention, so a concurrent change to other fields is kept.
        _state.update { it.copy(loading = value) }
    }

    /**
     * Toggles the selection state.
     */
    fun toggle() {
        // Flips the current value atomically; two calls restore the original selection.
        _state.update { it.copy(selected = !it.selected) }
    }

    /**
     * Capability flags for a company item.
     */
    data class Actions(
        val canDelete: Boolean,
        val canEditName: Boolean,
    )

    /**
     * Immutable snapshot of a [CompanyModel].
     */
    data class State(
        val createdAt: String,
        val level: CompanyLevel,
        val name: TrimmedValue,
        val credits: String,
        val remainingData: String,
        val devicesCount: Int,
        val parent: ParentCompany?,
        val actions: Actions,
        val loading: Boolean,
        val selected: Boolean,
    )
}
