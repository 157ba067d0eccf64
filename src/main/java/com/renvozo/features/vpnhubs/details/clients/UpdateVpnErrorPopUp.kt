/*
 * Fills in a pop-up as an error for a failed VPN device configuration and certificate update, and
 * makes dismissing it close the view model's pop-up through UpdateVpnErrorOnDismiss.
 */
package com.renvozo.features.vpnhubs.details.clients

import com.renvozo.alerts.pop_up.PopUp
import com.renvozo.features.vpnhubs.details.clients.usecase.UpdateVPNDeviceConfigurationAndCertificates

class UpdateVpnErrorPopUp(
    private val response: UpdateVPNDeviceConfigurationAndCertificates.Response,
    private val viewModel: ClientsViewModel
) : (PopUp) -> Unit {
    override fun invoke(popUp: PopUp) {
        with(popUp) {
            type = PopUp.Type.ERROR
            // The cast requires an Error response and throws for any other subtype; a null message
            // falls back to the generic retry text.
            message = (response as UpdateVPNDeviceConfigurationAndCertificates.Response.Error).message
                ?: "Unable to update client, try again."
            onDismiss = UpdateVpnErrorOnDismiss(viewModel)
        }
    }
}
