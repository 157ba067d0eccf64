/*
 * Shows one pop-up for a client-removal result: an Error response goes to RemoveErrorPopUp along
 * with that response, and any other response gets RemoveSuccessPopUp.
 */
package com.renvozo.features.vpnhubs.details.clients

import com.renvozo.alerts.pop_up.PopUp
import com.renvozo.features.vpnhubs.details.clients.usecase.RemoveVPNClient

suspend fun ClientsViewModel.showRemoveClientResultPopUp(removeClientResult: RemoveVPNClient.Response) {
    popUpController.show(
        PopUp(
            if (removeClientResult is RemoveVPNClient.Response.Error) RemoveErrorPopUp(removeClientResult, this)
            else RemoveSuccessPopUp(this)
        )
    )
}
