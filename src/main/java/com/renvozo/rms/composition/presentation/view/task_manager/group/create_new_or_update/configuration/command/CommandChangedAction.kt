/*
 * Function object that forwards each received string, unchanged, to the wrapped onCommandChanged
 * callback.
 */
package com.renvozo.rms.composition.presentation.view.task_manager.group.create_new_or_update.configuration.command

private class CommandChangedAction(
    private val onCommandChanged: (String) -> Unit
) : (String) -> Unit {

    override fun invoke(value: String) {
        onCommandChanged(value)
    }
}
