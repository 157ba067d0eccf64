/*
 * Declares a validator, callable like a function, that turns a ConfigurableTask into a typed
 * ValidTask or into null. ValidTask is a closed set of three task kinds that share a name and a
 * stopOnFailure flag.
 */
package com.renvozo.features.task_manager.create_new_or_update_task_group.command

import com.renvozo.features.task_manager.create_new_or_update_task_group.core.configurable_task.ConfigurableTask

interface ConfigurableTaskValidator {

    /**
     * As an operator function, an instance is called as validator(task), and callers must handle
     * the nullable result.
     */
    operator fun invoke(
        task: ConfigurableTask,
    ): ValidTask?

    sealed class ValidTask(
        open val name: String,
        open val stopOnFailure: Boolean,
    ) {

        data class DownloadFile(
            override val name: String,
            override val stopOnFailure: Boolean,
            val filePath: String,
        ) : ValidTask(
            name = name,
            stopOnFailure = stopOnFailure,
        )

        data class UploadFile(
            override val name: String,
            override val stopOnFailure: Boolean,
            val fileId: Int,
            val targetPath: String,
        ) : ValidTask(
            name = name,
            stopOnFailure = stopOnFailure,
        )

        data class Command(
            override val name: String,
            override val stopOnFailure: Boolean,
            val timeout: Int,
            val command: String,
            val acceptableCodes: List<Int>,
            val variables: List<Variable>,
        ) : ValidTask(
            name = name,
            stopOnFailure = stopOnFailure,
        ) {

            /**
             * Nested in Command, so it is referred to as Command.Variable.
             */
            data class Variable(
                val key: String,
                val defaultValue: String,
                val additionalValues: List<String>,
                val description: String?,
                val otherValues: List<String>,
            )

        }
    }
}
