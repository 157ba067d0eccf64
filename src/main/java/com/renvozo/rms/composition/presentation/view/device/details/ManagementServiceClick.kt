/*
 * Wraps a callback as a no-argument function object that forwards each invocation.
 */
package com.renvozo.rms.composition.presentation.view.device.details

private class ManagementServiceClick(
    private val onManagementServiceClick: () -> Unit
) : () -> Unit {

    override fun invoke() {
        onManagementServiceClick()
    }

}
