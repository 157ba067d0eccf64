/*
 * Function object forwarding each invocation to the wrapped description-editing callback.
 */
package com.renvozo.rms.composition.presentation.view.hub.list

private class EditDescriptionAction(
    private val onEditDescription: () -> Unit
) : () -> Unit {

    override fun invoke() {
        onEditDescription()
    }
}
