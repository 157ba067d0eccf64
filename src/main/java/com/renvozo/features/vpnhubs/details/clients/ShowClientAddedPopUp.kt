/*
 * Shows a success pop-up after a client is added; dismissing it closes it through the same pop-up
 * controller.
 */
package com.renvozo.features.vpnhubs.details.clients

import com.renvozo.alerts.pop_up.PopUp

suspend fun ClientsViewModel.showClientAddedPopUp() {
    popUpController.show(
        PopUp {
            type = PopUp.Type.SUCCESS
            message = "Client successfully added."
            onDismiss = { popUpController.dismiss() }
        },
    )
}
