/*
 * Forwards each invocation to the edit-name callback given at construction.
 */
package com.renvozo.rms.composition.presentation.view.hub.endpoints

internal class EditNameClickHandler(
    private val onEditName: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onEditName()
    }
}
