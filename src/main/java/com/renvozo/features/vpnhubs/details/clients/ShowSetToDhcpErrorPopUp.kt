/*
 * Shows the set-to-DHCP error pop-up through the view model's controller; callers must pass an
 * Error response, since SetToDhcpErrorPopUp casts it.
 */
package com.renvozo.features.vpnhubs.details.clients

import com.renvozo.alerts.pop_up.PopUp
import com.renvozo.features.vpnhubs.details.clients.usecase.SetHubClientIPToDHCP

suspend fun ClientsViewModel.showSetToDhcpErrorPopUp(response: SetHubClientIPToDHCP.Response) {
    popUpController.show(
        PopUp(SetToDhcpErrorPopUp(response, this))
    )
}
