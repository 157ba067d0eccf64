/*
 * Derives the behaviour that differs by mode: the starting task, the submit button label, how a
 * submission is delivered, and whether removal exists.
 */
@file:JvmName("TaskConfigurationModeKt")

package com.renvozo.features.task_manager.create_new_or_update_task_group.core.configurable_task

fun <T : ConfigurableTask> TaskConfigurationMode<T>.getInitialTask(): T {
    return when (this) {
        is TaskConfigurationMode.Create -> taskFactory()
        is TaskConfigurationMode.Edit -> task
    }
}

val <T : ConfigurableTask> TaskConfigurationMode<T>.submitTitle: String get() {
    return when (this) {
        is TaskConfigurationMode.Create -> "Add"
        is TaskConfigurationMode.Edit -> "Save"
    }
}

/**
 * Returns false and calls nothing if validate fails; otherwise Create hands the task to onAdd,
 * while Edit only signals onDone because the edited task is the caller's own instance.
 */
fun <T : ConfigurableTask> TaskConfigurationMode<T>.submit(task: T): Boolean {
    if (!task.validate()) return false

    when (this) {
        is TaskConfigurationMode.Create -> onAdd(task)
        is TaskConfigurationMode.Edit -> onDone()
    }
    return true
}

/**
 * Only Edit has a remove action: it calls onRemove and returns true, while Create returns false.
 */
fun <T : ConfigurableTask> TaskConfigurationMode<T>.invokeRemoveIfPossible(): Boolean {
    return when (this) {
        is TaskConfigurationMode.Edit<T> -> {
            onRemove?.invoke()
            true
        }
        else -> false
    }
}

val <T : ConfigurableTask> TaskConfigurationMode<T>.isRemovable: Boolean get() = this is TaskConfigurationMode.Edit
