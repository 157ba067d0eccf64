/*
 * Wraps a deletion callback in a function object that forwards each call.
 */
package com.renvozo.rms.composition.presentation.view.hub.configuration

internal class DeleteAction(private val onDelete: () -> Unit) : () -> Unit {
    override operator fun invoke() {
        onDelete()
    }
}
