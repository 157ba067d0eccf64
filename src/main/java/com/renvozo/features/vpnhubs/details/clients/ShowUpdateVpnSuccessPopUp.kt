/*
 * Shows the VPN update success pop-up; as a suspend function it needs a coroutine.
 */
package com.renvozo.features.vpnhubs.details.clients

import com.renvozo.alerts.pop_up.PopUp

suspend fun ClientsViewModel.showUpdateVpnSuccessPopUp() {
    popUpController.show(
        PopUp(UpdateVpnSuccessPopUp(this))
    )
}
