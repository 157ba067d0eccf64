/*
 * Wraps a back-press callback so it can be declared into and resolved from a Koin scope.
 */
package com.renvozo.rms.composition.navigation.flow.task_manager.create_new_or_update_task_group.configure.command

internal class OnBack(val callback: () -> Unit)
