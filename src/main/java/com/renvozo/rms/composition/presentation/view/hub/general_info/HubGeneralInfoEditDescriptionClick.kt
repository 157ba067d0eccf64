/*
 * Click handler object that forwards each invocation to the supplied edit-description callback.
 */
package com.renvozo.rms.composition.presentation.view.hub.general_info

internal class HubGeneralInfoEditDescriptionClick(
    private val onEditDescription: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onEditDescription.invoke()
    }
}
