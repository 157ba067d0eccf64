/*
 * Shows a success pop-up after a client is updated; dismissing it closes it through the same
 * pop-up controller.
 */
package com.renvozo.features.vpnhubs.details.clients

import com.renvozo.alerts.pop_up.PopUp

suspend fun ClientsViewModel.showClientUpdatedPopUp() {
    popUpController.show(
        PopUp {
            type = PopUp.Type.SUCCESS
            message = "Client successfully updated."
            onDismiss = { popUpController.dismiss() }
        },
    )
}
