/*
 * Function object that runs the given callback each time it is invoked.
 */
package com.renvozo.rms.composition.presentation.view.hub.list

private class ActionsAction(
    private val onActions: () -> Unit
) : () -> Unit {

    override fun invoke() {
        onActions()
    }
}
