/*
 * Click handler object that forwards each invocation to the supplied edit-name callback.
 */
package com.renvozo.rms.composition.presentation.view.hub.general_info

internal class HubGeneralInfoEditNameClick(
    private val onEditName: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onEditName.invoke()
    }
}
