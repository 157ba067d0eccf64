/*
 * Names three mutually exclusive states: loading, error and content.
 */
package com.renvozo.rms.composition.presentation.view.task_manager.group.create_new_or_update

enum class ConfigurableTaskGroupStateEnum {
    LOADING,
    ERROR,
    CONTENT
}
