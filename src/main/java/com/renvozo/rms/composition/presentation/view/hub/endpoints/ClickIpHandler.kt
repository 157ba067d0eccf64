/*
 * Forwards each invocation to the callback supplied at construction.
 */
package com.renvozo.rms.composition.presentation.view.hub.endpoints

internal class ClickIpHandler(
    private val onClickIP: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onClickIP()
    }
}
