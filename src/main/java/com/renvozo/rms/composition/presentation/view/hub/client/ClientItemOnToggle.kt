/*
 * Adapts a no-argument callback into a toggle handler, and the checked value is dropped.
 */
package com.renvozo.rms.composition.presentation.view.hub.client

private class ClientItemOnToggle(
    private val onToggle: () -> Unit
) : Function1<Boolean, Unit> {
    override fun invoke(checked: Boolean) = onToggle()
}
