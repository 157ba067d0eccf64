/*
 * Fills an error pop-up for a failed hub disable with the response's message, and wires dismissal
 * back to the model.
 */
package com.renvozo.features.vpnhubs.list

import com.renvozo.alerts.pop_up.PopUp
import com.renvozo.features.vpnhubs.core.usecase.DisableHub

internal class DisableHubErrorPopUp(
    private val response: DisableHub.Response,
    private val model: VPNHubsViewModel
) : (PopUp) -> Unit {

    override operator fun invoke(popUp: PopUp) {
        popUp.type = PopUp.Type.ERROR
        // DisableHubErrorShow is built only in the handler's Error branch; a null message uses the
        // fixed fallback text.
        popUp.message = (response as DisableHub.Response.Error).message
            ?: "Could not disable VPN hub, please try again."

        popUp.onDismiss = DisableHubErrorDismiss(model)
    }
}
