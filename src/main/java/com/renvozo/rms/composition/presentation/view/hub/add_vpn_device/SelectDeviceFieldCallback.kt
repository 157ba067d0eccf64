/*
 * String callback that ignores its argument, so invoking it has no effect.
 */
package com.renvozo.rms.composition.presentation.view.hub.add_vpn_device

private object SelectDeviceFieldCallback : (String) -> Unit {
    override fun invoke(value: String) = Unit
}
