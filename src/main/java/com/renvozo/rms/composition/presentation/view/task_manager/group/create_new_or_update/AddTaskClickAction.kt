package com.renvozo.rms.composition.presentation.view.task_manager.group.create_new_or_update

/**
 * A null onAddTask gives a no-op click.
 */
internal fun ClickAction(
    onAddTask: (() -> Unit)?,
): () -> Unit = {
    onAddTask?.invoke()
}
