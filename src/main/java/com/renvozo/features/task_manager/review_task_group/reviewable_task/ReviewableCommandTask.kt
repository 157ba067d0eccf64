/*
 * Keeps a command task's variables in a state flow and replaces the whole list each time a
 * reviewer edits a value, picks an option or gets an error. Each edit maps the list and rebuilds
 * only the entry whose uuid matches, so collectors of variables and hasErrors always get a new
 * list. takeChanges pulls another instance's variables in when the ids match, and deepCopy builds
 * a separate instance. Validity is left to the injected onValidate callback.
 */
package com.renvozo.features.task_manager.review_task_group.reviewable_task

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

class ReviewableCommandTask(
    override val id: Int,
    override val order: Int,
    override val name: String,
    private val onValidate: (ReviewableCommandTask) -> Boolean = { true },
    val command: String,
    initialVariables: List<ReviewableVariable>,
) : ReviewableTask(id = id, order = order, name = name) {
    // Every write goes through update, which retries its lambda if the value changed in the
    // meantime, so the lambdas must stay free of side effects.
    private val _variables = MutableStateFlow(initialVariables)
    val variables: StateFlow<List<ReviewableVariable>> = _variables.asStateFlow()

    // Emits true while any variable carries an error
    override val hasErrors: Flow<Boolean> = _variables.map { it.any { v -> v.error != null } }

    override fun isValid(): Boolean {
        return onValidate(this)
    }

    // A null error clears it; the when is needed because each subtype has its own copy.
    fun onSetVariableError(variable: ReviewableVariable, error: String?) {
        _variables.update { state ->
            state.map {
                if(variable.uuid == it.uuid) {
                    when(it) {
                        is ReviewableVariable.MultiValue -> {
                            it.copy(error = error)
                        }
                        is ReviewableVariable.SingleValue -> {
                            it.copy(error = error)
                        }
                    }
                } else {
                    it
                }
            }
        }
    }

    // Changing the value also clears any previous error
    fun onSingleValueChanged(variable: ReviewableVariable.SingleValue, newValue: String) {
        _variables.update { state ->
            state.map {
                // The type check leaves a uuid match of the other subtype unchanged.
                if (variable.uuid == it.uuid && it is ReviewableVariable.SingleValue) {
                    it.copy(currentValue = newValue, error = null)
                } else {
                    it
                }
            }
        }
    }

    // Selects only the given option and clears any previous error
    fun onMultiValueOptionChanged(variable: ReviewableVariable.MultiValue, option: ReviewableVariable.Option) {
        _variables.update { state ->
            state.map {
                if (variable.uuid == it.uuid && it is ReviewableVariable.MultiValue) {
                    // Selection is exclusive: with options A (selected), B and C, choosing C gives
                    // A false, B false, C true, and an option absent from the list leaves none
                    // selected.
                    it.copy(error = null, options = it.options.map {  o ->
                        o.copy(selected = (o.uuid == option.uuid))
                    })
                } else {
                    it
                }
            }
        }
    }

    fun takeChanges(from: ReviewableCommandTask) {
        // A source with a different id is ignored, so changes never cross between tasks.
        if(id != from.id) return

        _variables.update {
            // The current list is discarded, not merged; each source variable is replaced by its
            // deepCopy.
            from.variables.value.map {
                 it.deepCopy()
            }
        }
    }

    fun deepCopy(): ReviewableCommandTask {
        return ReviewableCommandTask(
            id = id,
            order = order,
            name = name,
            onValidate = onValidate,
            command = command,
            initialVariables = variables.value.map { it.deepCopy() }
        )
    }

    // Only id is hashed, which stays consistent with equals because equal tasks always share an
    // id.
    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if(this === other) return true
        if(other == null || javaClass != other.javaClass) return false

        other as ReviewableCommandTask

        if (id != other.id) return false
        if (order != other.order) return false
        if (name != other.name) return false
        if (command != other.command) return false
        // This compares the live snapshots, so equality between two tasks can change as their
        // variables are edited.
        if (variables.value != other.variables.value) return false

        return true
    }
}
