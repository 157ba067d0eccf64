/*
 * Declares a check on one configured variable that answers Valid or Invalid, with an optional
 * message for each checked field.
 */
package com.renvozo.features.task_manager.create_new_or_update_task_group.command

interface ConfigurableCommandTaskVariableValidator {

    operator fun invoke(variable: ConfiguredVariable): Result

    sealed interface Result {

        data object Valid : Result

        /**
         * A null field means that field passed; each non-null field carries its own message.
         */
        data class Invalid(
            val keyError: String? = null,
            val defaultValueError: String? = null,
            val descriptionError: String? = null,
            val otherValuesError: String? = null,
        ) : Result
    }
}
