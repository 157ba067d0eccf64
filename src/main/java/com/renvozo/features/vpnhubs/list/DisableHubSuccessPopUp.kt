/*
 * Fills a success pop-up with a fixed message for a disabled hub, and dismissal closes it through
 * the model's controller.
 */
package com.renvozo.features.vpnhubs.list

import com.renvozo.alerts.pop_up.PopUp

internal class DisableHubSuccessPopUp(
    private val model: VPNHubsViewModel
) : (PopUp) -> Unit {

    override operator fun invoke(popUp: PopUp) {
        popUp.type = PopUp.Type.SUCCESS
        popUp.message = "VPN hub successfully disabled!"
        popUp.onDismiss = DisableHubSuccessDismiss(model)
    }
}
