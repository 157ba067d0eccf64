/*
 * Function object that forwards every invocation to the params callback unchanged.
 */
package com.renvozo.rms.composition.presentation.view.device.details

private class ParamsClick(
    private val onParamsClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onParamsClick.invoke()
    }
}
