/*
 * Wraps a plain action lambda in a Function0 object that passes every call straight through.
 */
package com.renvozo.rms.composition.presentation.view.hub.client

private class ClientItemOnActions(
    private val onActions: () -> Unit
) : Function0<Unit> {
    override fun invoke() = onActions()
}
