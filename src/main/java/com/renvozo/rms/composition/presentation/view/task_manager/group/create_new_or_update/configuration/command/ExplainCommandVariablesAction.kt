/*
 * Function object taking no arguments that calls the wrapped onExplainCommandVariables callback on
 * each invoke.
 */
package com.renvozo.rms.composition.presentation.view.task_manager.group.create_new_or_update.configuration.command

private class ExplainCommandVariablesAction(
    private val onExplainCommandVariables: () -> Unit
) : () -> Unit {

    override fun invoke() {
        onExplainCommandVariables()
    }
}
