/*
 * Defines the common base for configurable tasks. Subclasses supply the mutable state flows for
 * the name field and the stop-on-failure flag, and the base exposes them read-only. Subclasses
 * also provide the error flow, validation and copying.
 */
package com.renvozo.features.task_manager.create_new_or_update_task_group.core.configurable_task

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

sealed class ConfigurableTask(
    open val uuid: String,
    protected open val initialName: String,
    protected open val initialStopTaskGroupOnFailure: Boolean,
) {
    protected abstract val _name: MutableStateFlow<ConfigurableTaskField<String>>
    val name: StateFlow<ConfigurableTaskField<String>>
        get() = _name.asStateFlow()

    protected abstract val _stopTaskGroupOnFailure: MutableStateFlow<Boolean>
    val stopTaskGroupOnFailure: StateFlow<Boolean>
        get() = _stopTaskGroupOnFailure.asStateFlow()

    abstract val hasErrors: Flow<Boolean>

    /**
     * Setting a new name clears its error, while setNameError changes only the error and keeps the
     * value.
     */
    fun setName(value: String) {
        _name.update { it.copy(value = value, error = null) }
    }

    fun setNameError(value: String?) {
        _name.update { it.copy(error = value) }
    }

    /**
     * Flips the flag through update, which applies the change atomically, so concurrent toggles
     * are not lost.
     */
    fun toggleStopTaskGroupOnFailure() {
        _stopTaskGroupOnFailure.update { !it }
    }

    abstract fun validate(): Boolean

    abstract fun deepCopy(): ConfigurableTask

    /**
     * The hash depends only on the uuid, so it stays stable while the task's fields are edited.
     */
    override fun hashCode(): Int {
        return uuid.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ConfigurableTask

        return super.equals(other)
    }
}
