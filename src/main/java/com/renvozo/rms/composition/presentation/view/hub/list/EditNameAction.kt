/*
 * Function object forwarding each invocation to the wrapped name-editing callback.
 */
package com.renvozo.rms.composition.presentation.view.hub.list

private class EditNameAction(
    private val onEditName: () -> Unit
) : () -> Unit {

    override fun invoke() {
        onEditName()
    }
}
