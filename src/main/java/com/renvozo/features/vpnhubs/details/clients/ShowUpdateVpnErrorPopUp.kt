/*
 * Shows the VPN update error pop-up built by UpdateVpnErrorPopUp; the response must be an Error,
 * since that class casts it and would otherwise throw.
 */
package com.renvozo.features.vpnhubs.details.clients

import com.renvozo.alerts.pop_up.PopUp
import com.renvozo.features.vpnhubs.details.clients.usecase.UpdateVPNDeviceConfigurationAndCertificates

suspend fun ClientsViewModel.showUpdateVpnErrorPopUp(response: UpdateVPNDeviceConfigurationAndCertificates.Response) {
    popUpController.show(
        PopUp(UpdateVpnErrorPopUp(response, this))
    )
}
