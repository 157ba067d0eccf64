/*
 * Shows the set-to-DHCP success pop-up; as a suspend function it needs a coroutine.
 */
package com.renvozo.features.vpnhubs.details.clients

import com.renvozo.alerts.pop_up.PopUp

suspend fun ClientsViewModel.showSetToDhcpSuccessPopUp() {
    popUpController.show(
        PopUp(SetToDhcpSuccessPopUp(this))
    )
}
