/*
 * Stateless key selector that ignores its argument and returns null for every item.
 */
package com.renvozo.rms.composition.presentation.view.task_manager.group.create_new_or_update.configuration.command

private object NullItemKey : (Any?) -> Nothing? {

    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
